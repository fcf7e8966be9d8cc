/*
 * Models one campaign parsed from a JSON response whose payload sits under a data key, either as
 * one object through parse or as a list through parseArray. Optional sub-campaigns (code, coupon
 * code, lucky bag, announcement, instant win, stamp card, poll) are nested objects. The has*
 * methods test whether each is present, and the null-safe getters pass their values through. As a
 * CouponItem it reports list image, dates, body, period and title, plus fixed values for status,
 * shop, name and enabled state.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import app.item.CouponItem;
import app.util.DateUtils;

/**
 * Data model for campaign data.
 */
public class CampaignData implements CouponItem, Serializable {

    /**
     * Pattern used by getStartDate and getEndDate to turn the stored text dates into Date values;
     * it holds year, month and day only.
     */
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    @SerializedName("id") private int mId;
    @SerializedName("title") private String mTitle;
    @SerializedName("period") private String mPeriod;
    /**
     * published_at and unpublished_at are kept as raw strings and converted to Date only when
     * getStartDate or getEndDate is called.
     */
    @SerializedName("published_at") private String mStartDate;
    @SerializedName("unpublished_at") private String mEndDate;
    @SerializedName("body") private String mBody;
    @SerializedName("is_required_code") private boolean mIsCodeRequired;
    /**
     * is_finished_code says whether the code has already been applied, which isCodeApplied
     * reports.
     */
    @SerializedName("is_finished_code") private boolean mIsCodeApplied;
    @SerializedName("should_check_if_in_mall") private boolean mShouldCheckIfInMall;
    @SerializedName("list_image") private ImageData mListImage;
    @SerializedName("main_image") private ImageData mMainImage;
    @SerializedName("lose_image") private ImageData mLoseImage;
    /**
     * code_campaign and code_campaign_for_coupon share the CodeCampaignData shape. The first
     * supplies the code-campaign URL and exchange ticket; the second supplies the coupon-code URL.
     */
    @SerializedName("code_campaign") private CodeCampaignData mCodeCampaign;
    @SerializedName("code_campaign_for_coupon") private CodeCampaignData mCodeCampaignForCoupon;
    @SerializedName("campaign_code") private CampaignCodeData mCampaignCode;
    @SerializedName("lucky_bag_campaign") private LuckyBagData mLuckyBagCampaign;
    @SerializedName("announcement_campaign") private LinkData mAnnouncement;
    @SerializedName("instant_win_campaign") private InstantWinData mInstantWin;
    @SerializedName("stamp_card_campaign") private QrStampCardData mStampCardCampaign;
    @SerializedName("poll_campaign") private PollCampaignData mPollCampaign;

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
        // Null or empty input returns null without parsing, and a JsonSyntaxException from the parser also gives
        // null.
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        try {
            // The input {"data":{"id":3}} yields a campaign with ID 3. The input {"id":3} parses
            // without error but has no data key, so null is returned.
            return ResponseData.unwrap(new Gson().fromJson(contents, ResponseData.class));

        } catch (JsonSyntaxException ignore) {
            return null;
        }
    }

    /**
     * Parses campaign-data JSON array string.
     * @param contents campaign-data JSON array string
     * @return parsed campaign-data objects
     */
    public static CampaignData[] parseArray(String contents) {
        // Same null rules as parse. The array must sit under the data key:
        // {"data":[{"id":1},{"id":2}]} yields two campaigns.
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        try {
            return ResponseDataArray.unwrap(new Gson().fromJson(contents, ResponseDataArray.class));

        } catch (JsonSyntaxException ignore) {
            return null;
        }
    }

    public String getCampaignCodeBody() {
        // Each getter below that reads a nested object returns null when that object is absent
        // from the JSON, so callers can use the result without calling the matching has* method
        // first.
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

    public int getLuckyBagCampaignId() {
        // -1 stands for no lucky-bag campaign. A lucky bag present without campaign_id gives 0
        // instead, the int default.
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

    public boolean isInstantWinDrawable() {
        // False both when there is no instant-win object and when its is_drawable flag is false.
        return mInstantWin != null && mInstantWin.isDrawable();
    }

    public boolean shouldCheckIfInMall() {
        return mShouldCheckIfInMall;
    }

    @Override
    public String getStatus() {
        // A campaign carries no status, shop or name, so these CouponItem methods return null.
        return null;
    }

    @Override
    public String getImageUrl() {
        return (mListImage != null) ? mListImage.getUrl() : null;
    }

    @Override
    public Date getEndDate() {
        // Parsing runs on each call rather than once when the JSON is loaded.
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
        // Every campaign reports itself enabled; no field here affects it.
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
     * Wrapper matching the response envelope {"data": {...}}. unwrap returns the inner campaign,
     * or null when the key was missing or null.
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
     * The campaign_code block, whose body and URL getCampaignCodeBody and getCampaignCodeUrl
     * expose.
     */
    public static class CampaignCodeData implements Serializable {

        @SerializedName("campaign_id") private int mId;
        @SerializedName("body") private String mBody;
        @SerializedName("url") private String mUrl;

        public String getBody() {
            return mBody;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    /**
     * Shared shape for both code-campaign blocks; mIsApplied is read from the is_finished key.
     */
    public static class CodeCampaignData implements Serializable {

        @SerializedName("campaign_id") private int mCampaignId;
        @SerializedName("give_type") private int mGiveType;
        @SerializedName("coupons") private CouponData[] mCoupons;
        @SerializedName("exchange_ticket") private ExchangeTicketData mExchangeTicket;
        @SerializedName("is_finished") private boolean mIsApplied;
        @SerializedName("url") private String mUrl;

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

    /**
     * Only is_drawable is exposed, through isInstantWinDrawable on the outer class.
     */
    public static class InstantWinData implements Serializable {

        @SerializedName("id") private int mId;
        @SerializedName("fair_labeling_check") private int mFairLabelingCheck;
        @SerializedName("is_drawable") private boolean mIsDrawable;

        public boolean isDrawable() {
            return mIsDrawable;
        }
    }

    /**
     * Backs the three lucky-bag getters of the outer class, which substitute -1 or null when this
     * block is absent.
     */
    public static class LuckyBagData implements Serializable {

        @SerializedName("campaign_id") private int mCampaignId;
        @SerializedName("type") private String mType;
        @SerializedName("url") private String mUrl;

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
