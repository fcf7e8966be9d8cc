/*
 * Describes a stamp card read from a response's "data" object. This covers its layout (maximum
 * stamps, stamps per row, milestone positions), the images for empty and milestone slots, the card
 * colour and the stamps collected so far. getRowCount and getStampImageUrl turn the layout into
 * grid rows and per-slot images. getColor turns the colour string into an ARGB int.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class QrStampCardData implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("master_qr_stamp_uuid")
    private String mQrStampUuid;
    @SerializedName("prize_type")
    private String mPrizeType;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("body")
    private String mBody;
    @SerializedName("max_stamp_count")
    private int mMaxStampCount;
    @SerializedName("give_first_stamp")
    private boolean mFirstStamp;
    @SerializedName("stamps_per_line")
    private int mStampsPerLine;
    @SerializedName("milestone_counts")
    private Integer[] mMilestoneIndexes;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("normal_inactive_stamp_image")
    private String mEmptyStampUrl;
    @SerializedName("milestone_inactive_stamp_image")
    private String mMilestoneStampUrl;
    @SerializedName("card_type")
    private String mColorRGBA;
    @SerializedName("card_type_image")
    private String mCardImageUrl;
    @SerializedName("main_image")
    private String mMainImageUrl;
    @SerializedName("map_image")
    private String mMapImageUrl;
    @SerializedName("history")
    private QrStampData[] mStamp;

    public static QrStampCardData parse(final String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return ResponseData.unwrapCard((new Gson().fromJson(json, ResponseData.class)));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Drops any '#' and parses the rest as hex. Six or fewer digits get full opacity. Longer
     * strings are read as RRGGBBAA, with the alpha moved to the top byte. "FF0000" gives
     * 0xFFFF0000 and "FF000080" gives 0x80FF0000; null or unparseable text gives 0.
     */
    public int getColor() {
        int result = 0;
        if (mColorRGBA != null) {
            try {
                final String colorHex = mColorRGBA.replace("#", "");
                final long rgba = Long.parseLong(colorHex, 0x10);
                final long argb, rgb = (colorHex.length() <= 6) ?
                        rgba & 0xffffff :
                        (rgba >> 8) & 0xffffff;
                argb = (colorHex.length() <= 6) ?
                        0xff000000 :
                        0xff000000 & (rgba << 24);
                result = (int) (argb | rgb);
            } catch (NumberFormatException e) {
                // 正直供給した色がおかしい
            }
        }
        return result;
    }

    public String getBody() {
        return mBody;
    }

    public String getCardImageUrl() {
        return mCardImageUrl;
    }

    /**
     * count is a zero-based slot index while the milestone list holds one-based counts, hence the
     * +1; slot 4 uses the milestone image when 5 is listed.
     */
    public String getStampImageUrl(int count) {
        if (Arrays.asList(mMilestoneIndexes).contains(count + 1)) {
            return mMilestoneStampUrl;
        } else {
            return mEmptyStampUrl;
        }
    }

    /**
     * Rounds up so that a partial row still counts: 10 stamps at 4 per row gives (10 + 3) / 4 = 3.
     * A per-row value below 1 yields 0 instead of dividing by zero.
     */
    public int getRowCount() {
        return (mStampsPerLine >= 1) ?
                 (mMaxStampCount + (mStampsPerLine - 1)) / mStampsPerLine : 0;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getMainImageUrl() {
        return mMainImageUrl;
    }

    public String getMapImageUrl() {
        return mMapImageUrl;
    }

    public int getMaxStampCount() {
        return mMaxStampCount;
    }

    public QrStampData[] getStamps() {
        return mStamp;
    }

    public int getStampsPerLine() {
        return mStampsPerLine;
    }

    public static class ResponseData {
        private QrStampCardData data;

        public static QrStampCardData unwrapCard(ResponseData response) {
            return response.data;
        }
    }
}
