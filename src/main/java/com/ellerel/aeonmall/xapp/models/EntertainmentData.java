package com.ellerel.aeonmall.xapp.models;

import i9.h_2;
import i9.v_2;

import j9.b_2;

import java.io.Serializable;
import java.util.Date;

import item.CouponItem;

/**
 * Content entry shown through the CouponItem interface. It has no shop, status or dates, so those
 * getters return fixed values.
 */
public class EntertainmentData
        implements CouponItem, Serializable {


    @b_2("id")
    private int mId;

    @b_2("title")
    private String mTitle;

    @b_2("text")
    private String mBody;

    @b_2("list_image")
    private String mListImage;

    @b_2("main_image")
    private String mMainImage;

    @b_2("url")
    private String mNavigationUrl;

    /**
     * Wrapper for a single entry under "data". ResponseDataArray is the wrapper for a list.
     */
    public static class ResponseData {
        private EntertainmentData data;

        public static EntertainmentData unwrapEntertainment(ResponseData responseData) {
            return responseData.data;
        }
    }

    public static class ResponseDataArray {
        private EntertainmentData[] data;

        public static EntertainmentData[] unwrapEntertainmentArray(ResponseDataArray responseEntertainments) {
            return responseEntertainments.data;
        }
    }

    /**
     * Null for null or empty input or a v_2 failure.
     */
    public static EntertainmentData parseEntertainment(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseData response = new h_2().b(json, ResponseData.class);
                return ResponseData.unwrapEntertainment(response);
            } catch (v_2 e) {
                // Nothing to do.
            }
        }
        return null;
    }

    public static EntertainmentData[] parseEntertainmentArray(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseDataArray responseData = new h_2().b(json, ResponseDataArray.class);
                return ResponseDataArray.unwrapEntertainmentArray(responseData);
            } catch (v_2 e) {
                // Nothing to do.
            }
        }
        return null;
    }

    @Override
    public String getStatus() {
        return null;
    }

    /**
     * Always enabled; there is no finished flag for this type.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Always null here, since the JSON carries no date fields.
     */
    @Override
    public Date getStartDate() {
        return null;
    }

    @Override
    public Date getEndDate() {
        return null;
    }

    @Override
    public String getPeriod() {
        return null;
    }

    @Override
    public ShopData getShop() {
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
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getBody() {
        return mBody;
    }

    /**
     * The list image serves as the item image. The main image is only reachable through
     * getMainImage.
     */
    @Override
    public String getImageUrl() {
        return mListImage;
    }

    public String getNavigationUrl() {
        return mNavigationUrl;
    }

    public String getMainImage() {
        return mMainImage;
    }
}
