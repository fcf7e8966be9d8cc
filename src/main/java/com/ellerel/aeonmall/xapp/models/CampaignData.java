package com.ellerel.aeonmall.xapp.models;

import i9.h_2;
import i9.v_2;

import j9.b_2;

import java.io.Serializable;
import java.util.Date;

import items.CouponItem;
import app.util.DateUtils;

/**
 * Data model for campaign data.
 */
public class CampaignData implements CouponItem, Serializable {

    /**
     * The pattern getStartDate and getEndDate apply to the stored strings.
     */
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    @b_2("id") private int mId;
    @b_2("title") private String mTitle;
    @b_2("period") private String mPeriod;
    /**
     * Both bounds are kept as strings and re-parsed on every getStartDate or getEndDate call.
     */
    @b_2("published_at") private String mStartDate;
    @b_2("unpublished_at") private String mEndDate;
    @b_2("body") private String mBody;
    @b_2("is_required_code") private boolean mIsCodeRequired;
    @b_2("is_finished_code") private boolean mIsCodeApplied;
    @b_2("should_check_if_in_mall") private boolean mShouldCheckIfInMall;
    @b_2("list_image") private ImageData mListImage;
    @b_2("main_image") private ImageData mMainImage;
    @b_2("lose_image") private ImageData mLoseImage;
    /**
     * These are two separate blocks. getCodeCampaignUrl and getExchangeTicket read the first;
     * getCouponCodeUrl and getCodeCampaignForCoupon read the second.
     */
    @b_2("code_campaign") private CodeCampaignData mCodeCampaign;
    @b_2("code_campaign_for_coupon") private CodeCampaignData mCodeCampaignForCoupon;
    @b_2("campaign_code") private CampaignCodeData mCampaignCode;
    @b_2("lucky_bag_campaign") private LuckyBagData mLuckyBagCampaign;
    @b_2("announcement_campaign") private LinkData mAnnouncement;
    @b_2("instant_win_campaign") private InstantWinData mInstantWin;
    @b_2("stamp_card_campaign") private QrStampCardData mStampCardCampaign;
    @b_2("poll_campaign") private PollCampaignData mPollCampaign;

    /**
     * CampaignData constructor for unmarshalling by json-mapper.
     */
    public CampaignData() {}

    /**
     * Parses campaign-data JSON string.
     * @param contents campaign-data JSON object string
     * @return parsed campaign-data object
     */
    public static CampaignData parse(String contents) {
        // Null or empty input returns null without parsing, and a v_2 from the parser also gives
        // null.
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        try {
            // The single campaign is read out of the data field of a wrapping object.
            return ResponseData.unwrap(new h_2().b(contents, ResponseData.class));

        } catch (v_2 ignore) {
            return null;
        }
    }

    /**
     * Parses campaign-data JSON array string.
     * @param contents campaign-data JSON array string
     * @return parsed campaign-data objects
     */
    public static CampaignData[] parseArray(String contents) {
        // Same null rules as parse. The array sits in the data field of a wrapping object.
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        try {
            return ResponseDataArray.unwrap(new h_2().b(contents, ResponseDataArray.class));

        } catch (v_2 ignore) {
            return null;
        }
    }

    /**
     * The nested getters return null, or -1 for the lucky-bag id, when the block is absent, so
     * callers need not check has...() first.
     */
    public String getCampaignCodeBody() {
        return mCampaignCode != null ? mCampaignCode.getBody() : null;
    }

    public CodeCampaignData getCodeCampaignForCoupon() {
        return mCodeCampaignForCoupon;
    }

    public String getCodeCampaignUrl() {
        return mCodeCampaign != null ? mCodeCampaign.getUrl() : null;
    }

    public String getCouponCodeUrl() {
        return mCodeCampaignForCoupon != null ? mCodeCampaignForCoupon.getUrl() : null;
    }

    public ExchangeTicketData getExchangeTicket() {
        return mCodeCampaign != null ? mCodeCampaign.getExchangeTicket() : null;
    }

    public String getAnnouncementUrl() {
        return mAnnouncement != null ? mAnnouncement.getUrl() : null;
    }

    public String getLoseImageUrl() {
        return mLoseImage != null ? mLoseImage.getUrl() : null;
    }

    /**
     * -1 means there is no lucky bag. A present block returns its own id unchanged.
     */
    public int getLuckyBagCampaignId() {
        return mLuckyBagCampaign != null ? mLuckyBagCampaign.getCampaignId() : -1;
    }

    public String getLuckyBagType() {
        return mLuckyBagCampaign != null ? mLuckyBagCampaign.getType() : null;
    }

    public String getLuckyBagUrl() {
        return mLuckyBagCampaign != null ? mLuckyBagCampaign.getUrl() : null;
    }

    public String getMainImageUrl() {
        return (mMainImage != null) ? mMainImage.getUrl() : null;
    }

    public String getCampaignCodeUrl() {
        return mCampaignCode != null ? mCampaignCode.getUrl() : null;
    }

    public boolean isCodeApplied() {
        return mIsCodeApplied;
    }

    public boolean hasCodeCampaign() {
        return mCodeCampaign != null;
    }

    public boolean hasCodeCampaignForCoupon() {
        return mCodeCampaignForCoupon != null;
    }

    public boolean hasInstantWin() {
        return mInstantWin != null;
    }

    public boolean hasLuckyBag() {
        return mLuckyBagCampaign != null;
    }

    public boolean hasPollCampaign() {
        return mPollCampaign != null;
    }

    public boolean hasStampCard() {
        return mStampCardCampaign != null;
    }

    public boolean isCodeRequired() {
        return mIsCodeRequired;
    }

    /**
     * True only when an instant-win block exists and is marked drawable. hasInstantWin alone does
     * not imply this.
     */
    public boolean isInstantWinDrawable() {
        return mInstantWin != null && mInstantWin.isDrawable();
    }

    public boolean shouldCheckIfInMall() {
        return mShouldCheckIfInMall;
    }

    /**
     * CouponItem members that a campaign has no data for return null.
     */
    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return (mListImage != null) ? mListImage.getUrl() : null;
    }

    @Override
    public Date getEndDate() {
        return DateUtils.parseDate(FORMAT_DATE, mEndDate);
    }

    @Override
    public String getBody() {
        return mBody;
    }

    @Override
    public ShopData getShop() {
        return null;
    }

    @Override
    public String getPeriod() {
        return mPeriod;
    }

    @Override
    public Date getStartDate() {
        return DateUtils.parseDate(FORMAT_DATE, mStartDate);
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public boolean isEnabled() {
        // Campaigns always report themselves as enabled.
        return true;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Unwraps the data field. The response object passed in must be non-null.
     */
    public static class ResponseData {
        private CampaignData data;

        public static CampaignData unwrap(ResponseData response) {
            return response.data;
        }
    }

    public static class ResponseDataArray {
        private CampaignData[] data;

        public static CampaignData[] unwrap(ResponseDataArray response) {
            return response.data;
        }
    }

    /**
     * CampaignData is Serializable, so each nested type must be too; a non-serializable field
     * makes serializing a campaign throw.
     */
    public static class CampaignCodeData implements Serializable {

        @b_2("campaign_id") private int mId;
        @b_2("body") private String mBody;
        @b_2("url") private String mUrl;

        public String getBody() {
            return mBody;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    public static class CodeCampaignData implements Serializable {

        @b_2("campaign_id") private int mCampaignId;
        @b_2("give_type") private int mGiveType;
        /**
         * Null when the response has no coupons key.
         */
        @b_2("coupons") private CouponData[] mCoupons;
        @b_2("exchange_ticket") private ExchangeTicketData mExchangeTicket;
        @b_2("is_finished") private boolean mIsApplied;
        @b_2("url") private String mUrl;

        public CouponData[] getCoupons() {
            return mCoupons;
        }

        public ExchangeTicketData getExchangeTicket() {
            return mExchangeTicket;
        }

        public String getUrl() {
            return mUrl;
        }

        public boolean isApplied() {
            return mIsApplied;
        }
    }

    public static class InstantWinData implements Serializable {

        @b_2("id") private int mId;
        @b_2("fair_labeling_check") private int mFairLabelingCheck;
        @b_2("is_drawable") private boolean mIsDrawable;

        public boolean isDrawable() {
            return mIsDrawable;
        }
    }

    public static class LuckyBagData implements Serializable {

        @b_2("campaign_id") private int mCampaignId;
        @b_2("type") private String mType;
        @b_2("url") private String mUrl;

        public int getCampaignId() {
            return mCampaignId;
        }

        public String getType() {
            return mType;
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
