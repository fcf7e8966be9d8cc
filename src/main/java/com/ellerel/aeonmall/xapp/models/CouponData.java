/*
 * Maps coupon JSON from the API onto CouponData through Gson, using the nested ResponseData and
 * ResponseCouponData wrappers to unwrap the "data" envelope of list and single-coupon responses.
 * The static parse methods swallow JsonSyntaxException and return null, so callers check for null
 * instead of catching. Instance getters serve the CouponItem interface and turn the raw ISO date
 * strings into Date values only when asked. The mall name and favourite flag are client-side state
 * changed after parsing, and getName depends on setMallName having been called for coupons that
 * carry no shop.
 */
package com.ellerel.aeonmall.xapp.models;

import app.util.DateUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import app.item.CouponItem;

/**
 * An Json object.
 */
public class CouponData
        implements CouponItem, Serializable {

    /**
     * Values matched against mAcquirementType from the acquirement_type key; isFavoriteOrWaonType
     * tests three of them.
     */
    public static final int TYPE_BY_FIRST = 1;
    public static final int TYPE_BY_ANNOUNCEMENT_CAMPAIGN = 2;
    public static final int TYPE_BY_INSTANT_WIN_CAMPAIGN = 3;
    public static final int TYPE_BY_CODE_CAMPAIGN = 4;
    public static final int TYPE_BY_STAMP_CARD_CAMPAIGN = 5;
    public static final int TYPE_BY_FAVORITE_MALL = 6;
    public static final int TYPE_BY_WAON_LINK = 7;
    public static final int TYPE_BY_USER_SEGMENTED_LIST = 8;

    public static final int COUPON_VALID_MINUTES = 10;
    private static final int ID_WP_LINKAGE_TAG = 5;

    @SerializedName("id")
    private int mId;

    @SerializedName("acquirement_type")
    private int mAcquirementType;

    @SerializedName("is_segment")
    private boolean mIsSegment;

    @SerializedName("favorite")
    private boolean mFavorite;

    @SerializedName("unlimited")
    private boolean mUnlimited;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("benefit")
    private String mBenefit;

    @SerializedName("shop")
    private ShopData mShop;

    @SerializedName("image")
    private ImageData mImage;

    @SerializedName("starting_at")
    private String mStartAt;

    @SerializedName("ending_at")
    private String mEndAt;

    @SerializedName("ongoing_status")
    private String mStatus;

    @SerializedName("is_finished")
    private boolean mIsFinished;

    @SerializedName("tags")
    private IdNameData[] mTags;

    @SerializedName("terms")
    private String mTerms;

    @SerializedName("is_usable")
    private boolean mIsUsable;

    @SerializedName("using_until")
    private String mUsingUntil;

    /**
     * Stays at COUPON_VALID_MINUTES (10) when the JSON lacks using_limit_minutes, because Gson
     * builds this class through its implicit no-argument constructor and so keeps field
     * initializers for absent keys.
     */
    @SerializedName("using_limit_minutes")
    private int mUsingLimitMinutes = CouponData.COUPON_VALID_MINUTES;

    /**
     * Filled through setMallName, not from a named JSON key; getName falls back to it when the
     * shop or its name is missing.
     */
    private String mMallName = null;

    /**
     * Returns only the coupon array and drops the pagination links; use parseCouponResponse to
     * keep them. Null or empty input, or a JsonSyntaxException failure, gives null.
     */
    public static CouponData[] parseCouponArray(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseData response = new Gson().fromJson(json, ResponseData.class);
                return response.data;
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

    /**
     * Unwraps the single coupon held under "data"; null for null or empty input or a JsonSyntaxException failure.
     */
    public static CouponData parseCoupon(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseCouponData response = new Gson().fromJson(json, ResponseCouponData.class);
                return ResponseCouponData.unwrapCoupon(response);
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

    /**
     * Keeps both the coupon array and the pagination links; null or empty input or a
     * JsonSyntaxException gives null.
     */
    public static ResponseData parseCouponResponse(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                return new Gson().fromJson(json, ResponseData.class);
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

    public boolean hasTagId(int tagId) {
        if (mTags != null) {
            // Returns on the first tag whose id matches; a null tags array gives false.
            for (IdNameData tag : mTags) {
                if (tag.getId() == tagId) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasWpLinkageTag() {
        if (mTags == null) return false;

        for (IdNameData tag : mTags) {
            // Null entries in the tag array are skipped; true as soon as one tag id equals
            // ID_WP_LINKAGE_TAG.
            if (tag != null && tag.getId() == CouponData.ID_WP_LINKAGE_TAG) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getName() {
        // Prefers the shop's name; with no shop or a null shop name the mall name from setMallName
        // is used, and the result is null if that was never set.
        String name = mShop != null ? mShop.getName() : null;
        return name != null ? name : mMallName;
    }

    @Override
    public ShopData getShop() {
        return mShop;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getPeriod() {
        // The period string is never set for coupons; dates come from getStartDate and getEndDate.
        return null;
    }

    @Override
    public String getImageUrl() {
        return mImage != null ? mImage.getUrl() : null;
    }

    @Override
    public String getStatus() {
        return mStatus;
    }

    @Override
    public boolean isEnabled() {
        // Driven only by is_finished, so an unfinished coupon reports enabled whatever its start
        // and end dates.
        return !mIsFinished;
    }

    @Override
    public Date getStartDate() {
        return DateUtils.parseIsoDate(mStartAt);
    }

    @Override
    public Date getEndDate() {
        return DateUtils.parseIsoDate(mEndAt);
    }

    @Override
    public String getBody() {
        return mBenefit;
    }

    public IdNameData[] getTags() {
        return mTags;
    }

    public String getTerms() {
        return mTerms;
    }

    public int getUsingLimitMinutes() {
        return mUsingLimitMinutes;
    }

    public Date getUsingUntilDate() {
        if (mUsingUntil == null) {
            return null;
        }

        String dateString = mUsingUntil;
        // Shorter strings and strings with an explicit offset pass to DateUtils.parseIsoDate
        // unchanged; for example a 24-character value ending in ".123Z" becomes its first 19
        // characters followed by "+00:00", dropping the milliseconds.
        if (dateString.length() >= 19 && dateString.endsWith("Z")) {
            // UTC "Z" form: keep the seconds-precision part and use an explicit +00:00 offset
            dateString = dateString.substring(0, 19) + "+00:00";
        }

        return DateUtils.parseIsoDate(dateString);
    }

    public boolean isFavoriteOrWaonType() {
        // True for the WAON link, favourite mall and user-segmented-list acquirement types (7, 6
        // and 8); false for any other value, including an absent key, which Gson leaves at 0.
        return mAcquirementType == CouponData.TYPE_BY_WAON_LINK
                || mAcquirementType == CouponData.TYPE_BY_FAVORITE_MALL
                || mAcquirementType == CouponData.TYPE_BY_USER_SEGMENTED_LIST;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public boolean isUnlimited() { return mUnlimited; }

    public boolean isUsable() {
        return mIsUsable;
    }

    public boolean hasFutureUsingUntil() {
        Date usingUntil = getUsingUntilDate();
        // Must be strictly later than the current clock time; a null from getUsingUntilDate gives
        // false.
        return usingUntil != null && usingUntil.getTime() > System.currentTimeMillis();
    }

    public void setMallName(String mallName) {
        mMallName = mallName;
    }

    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
    }

    /**
     * Envelope of list responses: "data" holds the coupons and "links" the pagination data.
     */
    public static class ResponseData {
        public CouponData[] data;
        public PaginationLinksData links;
    }

    public static class ResponseCouponData {
        private CouponData data;

        /**
         * Gives the coupon under "data", or null when that key is absent.
         */
        public static CouponData unwrapCoupon(ResponseCouponData responseCoupon) {
            return responseCoupon.data;
        }
    }
}
