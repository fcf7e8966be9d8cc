/*
 * Models an event or news item from the API, parsed by Gson and presented through CouponItem.
 * parseEventNews unwraps a single item from the "data" envelope via ResponseEventNewsData, while
 * ResponseData describes list responses with pagination links. Dates arrive as day-only strings
 * and are parsed with the "yyyy-MM-dd" pattern on each call, and the nested ScheduleData applies
 * the same parsing to each scheduled run.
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
 * イベント・ニュースJson
 */
public class EventNewsData
        implements CouponItem, Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("period")
    private String mPeriod;

    @SerializedName("ongoing_status")
    private String mStatus;

    @SerializedName("place")
    private String mPlace;

    @SerializedName("time")
    private String mTime;

    @SerializedName("body")
    private String mBody;

    @SerializedName("images")
    private ImageData[] mImages;

    @SerializedName("venues")
    private String[] mVenues;

    @SerializedName("starting_on")
    private String mStartDate;

    @SerializedName("ending_on")
    private String mEndDate;

    /**
     * Separate scheduled runs, each with its own start and end day; the top-level starting_on and
     * ending_on are read independently of them.
     */
    @SerializedName("schedules")
    private ScheduleData[] mSchedules;

    public static class ResponseData {
        /**
         * Envelope of list responses; "links" holds pagination data next to the items.
         */
        public EventNewsData[] data;
        public PaginationLinksData links;
    }

    public static class ResponseEventNewsData {
        private EventNewsData data;

        /**
         * Reads the private data field for parseEventNews; null when the response had no "data"
         * key.
         */
        public static EventNewsData unwrapEventNews(ResponseEventNewsData responseEventNews) {
            return responseEventNews.data;
        }
    }

    /**
     * Null for null or empty input or a JsonSyntaxException failure.
     */
    public static EventNewsData parseEventNews(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseEventNewsData response = new Gson().fromJson(json, ResponseEventNewsData.class);
                return ResponseEventNewsData.unwrapEventNews(response);
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getName() {
        // No shop or mall name is attached to these items, so this always returns null.
        return null;
    }

    @Override
    public ShopData getShop() {
        return null;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getPeriod() {
        return mPeriod;
    }

    @Override
    public String getImageUrl() {
        // The first image is used as the list image; a null or empty images array gives null.
        return (mImages != null && mImages.length > 0) ? mImages[0].getUrl() : null;
    }

    public ImageData[] getImages() {
        return mImages;
    }

    @Override
    public String getStatus() {
        return mStatus;
    }

    @Override
    public boolean isEnabled() {
        // Always true: enabled state is not tied to ongoing_status or the end date here.
        return true;
    }

    @Override
    public Date getStartDate() {
        return DateUtils.parseDate("yyyy-MM-dd", mStartDate);
    }

    @Override
    public Date getEndDate() {
        return DateUtils.parseDate("yyyy-MM-dd", mEndDate);
    }

    @Override
    public String getBody() {
        return mBody;
    }

    public String getPlace() {
        return mPlace;
    }

    public ScheduleData[] getSchedules() {
        return mSchedules;
    }

    public String getTime() {
        return mTime;
    }

    public String[] getVenues() {
        return mVenues;
    }

    /**
     * One run of the event, with its own day-only start and end, parsed the same way as the
     * parent's dates.
     */
    public static class ScheduleData
            implements Serializable {

        @SerializedName("id")
        private int mId;

        @SerializedName("starting_on")
        private String mStartDate;

        @SerializedName("ending_on")
        private String mEndDate;

        public Date getStartDate() {
            return DateUtils.parseDate("yyyy-MM-dd", mStartDate);
        }

        public Date getEndDate() {
            return DateUtils.parseDate("yyyy-MM-dd", mEndDate);
        }
    }
}
