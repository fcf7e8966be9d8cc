/*
 * Models an exchange ticket parsed by Gson from several response shapes and presented through
 * CouponItem. Three static parsers cover a single ticket under "data", a flat array under "data",
 * and a nested form where "data" holds groups that each carry "exchange_tickets"; all three return
 * null on empty input or malformed JSON. Beyond the interface, the class derives stock and
 * publish-window checks from the raw fields and lets callers replace the shop, mall name and
 * favourite flag after parsing. getName uses the mall name only when no shop is set.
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
 *
 * <p>
 * {
 *     "id",
 *     "title",
 *     "description",
 *     "image",
 *     "ending_at",
 * }
 *
 * </p>
 */
public class ExchangeTicketData
        implements CouponItem, Serializable {

    public static final int COUPON_VALID_MINUTES = 10;

    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("image")
    private ImageData mImage;

    @SerializedName("ending_at")
    private String mEndAt;

    @SerializedName("starting_at")
    private String mStartAt;

    @SerializedName("terms")
    private String mTerms;

    @SerializedName("price")
    private int mPrice;

    @SerializedName("shop_id")
    private int mShopId;

    @SerializedName("stock")
    private int mStock;

    @SerializedName("users_count")
    private int mUsersCount;

    @SerializedName("unlimited")
    private boolean mUnlimited = false;

    @SerializedName("is_finished")
    private boolean mIsFinished;

    /**
     * Read from is_lucky_bag_favorite; setFavorite overwrites it locally.
     */
    @SerializedName("is_lucky_bag_favorite")
    private boolean mIsFavorite;

    @SerializedName("is_owned")
    private boolean mIsOwned;

    @SerializedName("is_published")
    private boolean mIsPublished;

    @SerializedName("is_sold_out")
    private boolean mIsSoldOut;

    @SerializedName("shop")
    private ShopData mShop;

    @SerializedName("shops")
    private ShopData[] mShops;

    /**
     * Camel-case key "luckyBagCampaign", unlike the snake-case keys elsewhere, so it must match
     * the JSON exactly.
     */
    @SerializedName("luckyBagCampaign")
    private LuckyBagData mLuckyBagCampaign;

    @SerializedName("published_at")
    private String mPublishedAt;

    @SerializedName("unpublished_at")
    private String mUnpublishedAt;

    @SerializedName("ongoing_status")
    private String mStatus;

    @SerializedName("should_check_if_in_mall")
    private boolean mCheckInMall = false;
    /**
     * Not from a named JSON key; set by setMallName and used by getName only when mShop is null.
     */
    private String mMallName = null;

    public static class ResponseDataArray {
        /**
         * Gson fills this from "data" by field name; each element wraps one "exchange_tickets"
         * array.
         */
        private ResponseTicketArray[] data;

        public static ResponseTicketArray[] unwrapTicketArrays(ResponseDataArray responseTickets) {
            return responseTickets.data;
        }
    }

    public static class ResponseTicketArray {
        private ExchangeTicketData[] exchange_tickets;

        public static ExchangeTicketData[] unwrapTickets(ResponseTicketArray responseTickets) {
            return responseTickets.exchange_tickets;
        }
    }

    public static class ResponseData {
        public ExchangeTicketData[] data;
        public PaginationLinksData links;
    }

    public static class ResponseTicketData {
        private ExchangeTicketData data;

        public static ExchangeTicketData unwrapTicket(ResponseTicketData responseTicket) {
            // A null wrapper, as Gson returns for the JSON literal null, gives null instead of an
            // exception.
            return responseTicket != null ? responseTicket.data : null;
        }
    }

    /**
     * Both bounds are inclusive and a bound that parses to null is left open, so with neither date
     * set the ticket is always within the period; the two strings are parsed afresh on each call.
     */
    public boolean isWithinPublishPeriod() {
        Date publishedDate = DateUtils.parseIsoDate(mPublishedAt);
        Date unpublishedDate = DateUtils.parseIsoDate(mUnpublishedAt);
        long currentTimeMillis = System.currentTimeMillis();

        return (publishedDate == null || currentTimeMillis >= publishedDate.getTime())
                && (unpublishedDate == null || currentTimeMillis <= unpublishedDate.getTime());
    }

    /**
     * Null for null or empty input, a JsonSyntaxException, or a response without "data".
     */
    public static ExchangeTicketData parseExchangeTicket(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseTicketData response = new Gson().fromJson(json, ResponseTicketData.class);
                return ResponseTicketData.unwrapTicket(response);
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

    /**
     * Returns the flat array under "data" and drops the pagination links; null on null, empty or
     * malformed input.
     */
    public static ExchangeTicketData[] parseExchangeTicketData(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseData response = new Gson().fromJson(json, ResponseData.class);
                return response != null ? response.data : null;
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

    public static ExchangeTicketData[] parseExchangeTicketList(String json) {
        ExchangeTicketData[] resultData = null;
        if (json != null && !json.isEmpty()) {
            try {
                ResponseDataArray response = new Gson().fromJson(json, ResponseDataArray.class);
                // Needs at least one group; an absent or empty "data" array leaves resultData
                // null.
                if (response != null && ResponseDataArray.unwrapTicketArrays(response) != null
                        && ResponseDataArray.unwrapTicketArrays(response).length >= 1) {
                    // Only the first group is used: with "data" holding two groups, the tickets in
                    // the second are ignored.
                    resultData = ResponseTicketArray.unwrapTickets(ResponseDataArray.unwrapTicketArrays(response)[0]);
                }
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return resultData;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getName() {
        // Once a shop is present it decides the name even when its own name is null; only with no
        // shop does the mall name apply.
        return mShop != null ? mShop.getName() : mMallName;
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
        // Unlimited tickets stay enabled after is_finished turns true; otherwise enabled means not
        // finished.
        return mUnlimited || !mIsFinished;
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
        // getBody returns the terms, not the description; getDescription gives the latter.
        return mTerms;
    }

    public int getRemainingStock() {
        // Stock minus users count with no clamping, e.g. stock 10 and 3 users gives 7.
        return mStock - mUsersCount;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getPrice() {
        return mPrice;
    }

    public ShopData[] getShops() {
        return mShops;
    }

    public String getTerms() {
        return mTerms;
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }

    public boolean isOwned() {
        return mIsOwned;
    }

    public boolean isPublished() {
        return mIsPublished;
    }

    public boolean isSoldOut() {
        return mIsSoldOut;
    }

    public boolean isUnlimited() { return mUnlimited; }

    public void setFavorite(boolean favorite) {
        mIsFavorite = favorite;
    }

    public boolean shouldCheckInMall() { return mCheckInMall; }

    public void setMallName(String mallName) {
        mMallName = mallName;
    }

    public void setShop(ShopData shop) {
        // Replaces the parsed shop, which also changes what getName returns.
        mShop = shop;
    }

    public static class LuckyBagData
            implements Serializable {
        @SerializedName("type")
        private String mType;

        @SerializedName("url")
        private String mUrl;

        @SerializedName("campaign_id")
        private int mCampaignId;
    }
}
