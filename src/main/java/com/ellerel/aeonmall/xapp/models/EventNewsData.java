package com.ellerel.aeonmall.xapp.models;

import app.util.DateUtils;

import i9.h_2;
import i9.v_2;

import j9.b_2;

import java.io.Serializable;
import java.util.Date;

import item.CouponItem;

/**
 * イベント・ニュースJson
 */
public class EventNewsData
        implements CouponItem, Serializable {

    /**
     * Fields map one to one onto the keys named in each annotation.
     */
    @b_2("id")
    private int mId;

    @b_2("title")
    private String mTitle;

    @b_2("period")
    private String mPeriod;

    @b_2("ongoing_status")
    private String mStatus;

    @b_2("place")
    private String mPlace;

    @b_2("time")
    private String mTime;

    @b_2("body")
    private String mBody;

    @b_2("images")
    private ImageData[] mImages;

    @b_2("venues")
    private String[] mVenues;

    @b_2("starting_on")
    private String mStartDate;

    @b_2("ending_on")
    private String mEndDate;

    @b_2("schedules")
    private ScheduleData[] mSchedules;

    /**
     * List wrapper with pagination links, kept as public fields.
     */
    public static class ResponseData {
        public EventNewsData[] data;
        public PaginationLinksData links;
    }

    /**
     * Wrapper for a single event under "data".
     */
    public static class ResponseEventNewsData {
        private EventNewsData data;

        public static EventNewsData unwrapEventNews(ResponseEventNewsData responseEventNews) {
            return responseEventNews.data;
        }
    }

    /**
     * Null for null or empty input or a v_2 failure.
     */
    public static EventNewsData parseEventNews(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseEventNewsData response = new h_2().b(json, ResponseEventNewsData.class);
                return ResponseEventNewsData.unwrapEventNews(response);
            } catch (v_2 e) {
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

    /**
     * Only the first image is used. A null or empty images array gives null.
     */
    @Override
    public String getImageUrl() {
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
        return true;
    }

    @Override
    public Date getStartDate() {
        // starting_on and ending_on are date-only "yyyy-MM-dd" strings, unlike the ISO timestamps
        // parsed in CouponData.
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
     * One schedule entry. Its dates use the same date-only format as the event.
     */
    public static class ScheduleData
            implements Serializable {

        @b_2("id")
        private int mId;

        @b_2("starting_on")
        private String mStartDate;

        @b_2("ending_on")
        private String mEndDate;

        public Date getStartDate() {
            return DateUtils.parseDate("yyyy-MM-dd", mStartDate);
        }

        public Date getEndDate() {
            return DateUtils.parseDate("yyyy-MM-dd", mEndDate);
        }
    }
}
