/*
 * Parses an app URI once, in the constructor, into scheme, mall ID, type and item ID; the getters
 * and is* checks then read these without parsing again. The host picks the layout:
 * malls/{mall}/{type}/{id}, mallwalking/qr_rally/{id}, a type host followed by an ID, or a bare
 * nop or waon_point host. Any part that is missing or unreadable leaves its field at its default,
 * so callers test the results rather than catching errors.
 */
package com.ellerel.aeonmall.xapp.models;

import android.net.Uri;

import java.util.List;

import app.util.DateUtils;
import app.util.WebUtils;

/**
 * Parser for the app's own URIs (aeonshoppingapp:// and the deep-link scheme exampleapp://).
 */
public class AppUri {

    /**
     * ID_ANY_MALL marks a URI that applies to every mall; ID_INVALID marks a mall or item ID that
     * was absent or unreadable.
     */
    public static final int ID_ANY_MALL = 0;
    public static final int ID_INVALID = -1;
    public static final String TYPE_MALL_WALKING = "mallwalking";
    public static final String TYPE_CAMPAIGN = "campaigns";
    public static final String TYPE_SURVEY = "questionnaires";
    public static final String TYPE_COLLABORATION = "mallwalking_campaigns";
    public static final String TYPE_COUPON = "coupons";
    public static final String TYPE_SHOP_NEWS = "shop_announcements";
    public static final String TYPE_EVENT_NEWS = "event_announcements";
    public static final String TYPE_WAON_POINT = "waon_point";
    public static final String TYPE_ENTERTAINMENT = "entertainments";
    public static final String TYPE_NOP = "nop";
    public static final String URI_WAON_POINT = "aeonshoppingapp://waon_point";

    private String mUriString;
    private Uri mUri;
    private String mScheme;
    private int mMallId = ID_INVALID;
    private String mType;
    private int mItemId = ID_INVALID;

    /**
     * Constructs AppUri that represents a given URI string.
     * @param uri URI string to represent
     */
    public AppUri(String uri) {
        mUriString = uri;
        // A null string leaves every field but mUriString at its default, so getUri returns null
        // and the scheme-based is* checks return false.
        if (uri == null) {
            return;
        }
        mUri = Uri.parse(uri);
        mScheme = mUri.getScheme();
        String host = mUri.getHost();
        if (host == null) {
            return;
        }
        List<String> paths = mUri.getPathSegments();
        String id;
        switch (host) {
            case "malls": // malls/{mall_id}/{type}/{id}
                if (paths == null) {
                    return;
                }
                int size = paths.size();
                if (size >= 1) {
                    try {
                        mMallId = Integer.parseInt(paths.get(0));

                    } catch (NumberFormatException e) {
                        // A mall segment that is not a number ends parsing here, leaving mall,
                        // type and item at their defaults.
                        return;
                    }
                }
                if (size >= 2) {
                    mType = paths.get(1);
                }
                if (size >= 3) {
                    id = paths.get(2);
                } else {
                    // With fewer than three segments the item ID stays ID_INVALID, while mall and
                    // type keep what was read.
                    return;
                }
                break;

            case "mallwalking": // mallwalking/qr_rally/{id}
                mMallId = ID_ANY_MALL;
                mType = host;
                if (paths == null || paths.size() < 2 || !"qr_rally".equals(paths.get(0))) {
                    return;
                }
                id = paths.get(1);
                break;

            case "mallwalking_campaigns":
            case "questionnaires": // host part is type
                mMallId = ID_ANY_MALL;
                mType = host;
                if (paths == null || paths.size() < 1) {
                    return;
                }
                id = paths.get(0);
                break;

            case "nop":
            case "waon_point":
                mMallId = ID_ANY_MALL;
                mType = host;
                mItemId = ID_INVALID;
                return;

            default:
                return;
        }
        // Reached only from the three cases that break, with id holding the segment each of them
        // picked.
        mItemId = DateUtils.parseIntOrDefault(id, ID_INVALID);
    }

    /**
     * Constructs AppUri that represents a given URI string and Mall ID.
     * @param uri URI string to represent
     * @param mallId mall ID (0:any mall, -1:invalid)
     */
    public AppUri(String uri, int mallId) {
        this(uri);
        // The given mall ID replaces whatever parsing produced, even a mall read from a malls/
        // path.
        mMallId = mallId;
    }

    public int getItemId() {
        return mItemId;
    }

    public int getMallId() {
        return mMallId;
    }

    public String getType() {
        return mType;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getUriString() {
        return mUriString;
    }

    public boolean isAeonShoppingApp() {
        // Scheme comparison ignores case, and every is* check except isUrl requires one of these
        // two schemes.
        return "aeonshoppingapp".equalsIgnoreCase(mScheme) || "exampleapp".equalsIgnoreCase(mScheme);
    }

    public boolean isCollaboration() {
        return isAeonShoppingApp() && TYPE_COLLABORATION.equals(mType);
    }

    public boolean isUrl() {
        return WebUtils.isHttpUrl(mUriString);
    }

    public boolean isMallWalking() {
        return isAeonShoppingApp() && TYPE_MALL_WALKING.equals(mType);
    }

    public boolean isNop() {
        return isAeonShoppingApp() && TYPE_NOP.equals(mType);
    }

    public boolean isQuestionnaire() {
        return isAeonShoppingApp() && TYPE_SURVEY.equals(mType);
    }

    public boolean isWaonPoint() {
        return isAeonShoppingApp() && TYPE_WAON_POINT.equals(mType);
    }

    /**
     * Returns if the URI matches the mall ID by taking "0" as "any mall".
     * @param mallId target mall ID
     * @return if matches
     */
    public boolean matchesMall(int mallId) {
        // A URI with mall 0 matches any valid mall, one with mall 5 matches only 5, and passing
        // ID_INVALID never matches.
        return mallId != ID_INVALID && (mMallId == ID_ANY_MALL || mMallId == mallId);
    }
}
