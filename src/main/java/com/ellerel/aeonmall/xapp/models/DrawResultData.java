package com.ellerel.aeonmall.xapp.models;

import i9.h_2;
import i9.v_2;

import j9.b_2;

import java.io.Serializable;

public class DrawResultData
        implements Serializable {

    /**
     * Matched exactly against prizable_type. The escapes make the compared value contain single
     * backslashes.
     */
    private static final String PRIZABLE_TYPE_COUPON = "App\\Models\\Coupon";
    private static final String PRIZABLE_TYPE_VOUCHER = "App\\Models\\GiftCertificate";

    @b_2("id")
    private int mId;

    @b_2("prizable_id")
    private int mPrizableId;

    @b_2("prizable_type")
    private String mPrizableType;

    @b_2("rank")
    private Integer mRank;

    @b_2("prize")
    private PrizeData mPrize;

    @b_2("drawn_at")
    private String mDrawnAt;

    @b_2("instant_win_campaign")
    private InstantWinData mInstantWin;

    @b_2("prizable")
    private PrizableData mPrizable;

    public static DrawResultData parseDrawResult(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseData response = new h_2().b(json, ResponseData.class);
                return ResponseData.unwrapDrawResult(response);
            } catch (v_2 e) {
                // Nothing to do.
            }
        }
        return null;
    }

    public int getPrizableId() {
        return mPrizableId;
    }

    /**
     * -1 when the JSON has no rank. This lets a missing rank be told apart from any rank the
     * server sends.
     */
    public int getRank() {
        return mRank != null ? mRank : -1;
    }

    public String getPrizeTitle() {
        // Rank 1 or above reads from the prize. A missing rank (-1) or rank 0 uses the instant-win
        // campaign title. Either branch yields null when its object is absent.
        return getRank() >= 1 ? (mPrize != null ? mPrize.getImageUrl() : null) : (mInstantWin != null ? mInstantWin.getCampaignTitle() : null);
    }

    public String getPrizableTitle() {
        return mPrizable != null ? mPrizable.getTitle() : null;
    }

    /**
     * False when prizable_type is absent, because the constant is the receiver of equals.
     */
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
        @b_2("id")
        private int mId;

        @b_2("image")
        private ImageData mImage;

        public String getImageUrl() {
            return mImage != null ? mImage.getUrl() : null;
        }
    }

    public static class PrizableData implements Serializable {
        @b_2("title")
        private String mTitle = null;

        public String getTitle() {
            return mTitle;
        }
    }
}
