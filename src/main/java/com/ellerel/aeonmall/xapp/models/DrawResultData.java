/*
 * Holds one draw result parsed from a response whose "data" key wraps it, through the ResponseData
 * helper. The rank decides which source getPrizeTitle reads, and the prizable_type string decides
 * whether the prize counts as a coupon or a gift certificate. The nested PrizeData and
 * PrizableData classes carry the prize image and the won item's title.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrawResultData
        implements Serializable {

    /**
     * Compared with equals against prizable_type; each "\\" is a Java escape, so the matched text
     * contains single backslashes.
     */
    private static final String PRIZABLE_TYPE_COUPON = "App\\Models\\Coupon";
    private static final String PRIZABLE_TYPE_VOUCHER = "App\\Models\\GiftCertificate";

    @SerializedName("id")
    private int mId;

    @SerializedName("prizable_id")
    private int mPrizableId;

    @SerializedName("prizable_type")
    private String mPrizableType;

    @SerializedName("rank")
    private Integer mRank;

    @SerializedName("prize")
    private PrizeData mPrize;

    @SerializedName("drawn_at")
    private String mDrawnAt;

    @SerializedName("instant_win_campaign")
    private InstantWinData mInstantWin;

    @SerializedName("prizable")
    private PrizableData mPrizable;

    public static DrawResultData parseDrawResult(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseData response = new Gson().fromJson(json, ResponseData.class);
                return ResponseData.unwrapDrawResult(response);
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

    public int getPrizableId() {
        return mPrizableId;
    }

    public int getRank() {
        // An absent or null rank becomes -1, so it never reaches the rank >= 1 branch of
        // getPrizeTitle.
        return mRank != null ? mRank : -1;
    }

    public String getPrizeTitle() {
        // For rank 1 or above the value comes from the prize's image URL; for rank 0, a negative
        // rank or an absent one (-1) it comes from the instant-win campaign title; either side
        // gives null when its object is missing.
        return getRank() >= 1 ? (mPrize != null ? mPrize.getImageUrl() : null) : (mInstantWin != null ? mInstantWin.getCampaignTitle() : null);
    }

    public String getPrizableTitle() {
        return mPrizable != null ? mPrizable.getTitle() : null;
    }

    public boolean isCouponPrizable() {
        return PRIZABLE_TYPE_COUPON.equals(mPrizableType);
    }

    public boolean isGiftCertificatePrizable() {
        return PRIZABLE_TYPE_VOUCHER.equals(mPrizableType);
    }

    public static class ResponseData {
        private DrawResultData data;

        public static DrawResultData unwrapDrawResult(ResponseData responseDrawResult) {
            return responseDrawResult.data;
        }
    }

    public static class PrizeData implements Serializable {
        @SerializedName("id")
        private int mId;

        @SerializedName("image")
        private ImageData mImage;

        public String getImageUrl() {
            return mImage != null ? mImage.getUrl() : null;
        }
    }

    public static class PrizableData implements Serializable {
        @SerializedName("title")
        private String mTitle = null;

        public String getTitle() {
            return mTitle;
        }
    }
}
