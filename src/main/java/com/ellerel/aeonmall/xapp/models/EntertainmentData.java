/*
 * Models an entertainment entry and presents it through the CouponItem interface. Gson parses
 * either a single entry or an array from the "data" key through the ResponseData and
 * ResponseDataArray wrappers, and both static parsers return null on empty input or malformed
 * JSON. Entries have no shop, dates, status or period, so those interface methods return fixed
 * null values and isEnabled is always true.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import app.item.CouponItem;

public class EntertainmentData
        implements CouponItem, Serializable {


    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    /**
     * Filled from the "text" key, not "body"; getBody returns it.
     */
    @SerializedName("text")
    private String mBody;

    /**
     * list_image is the URL returned by getImageUrl, while main_image is exposed separately
     * through getMainImage.
     */
    @SerializedName("list_image")
    private String mListImage;

    @SerializedName("main_image")
    private String mMainImage;

    @SerializedName("url")
    private String mNavigationUrl;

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
     * Null for null or empty input or a JsonSyntaxException failure.
     */
    public static EntertainmentData parseEntertainment(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseData response = new Gson().fromJson(json, ResponseData.class);
                return ResponseData.unwrapEntertainment(response);
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

    /**
     * Returns the array under "data"; null or empty input or a JsonSyntaxException gives null, and
     * so does a response without "data".
     */
    public static EntertainmentData[] parseEntertainmentArray(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseDataArray responseData = new Gson().fromJson(json, ResponseDataArray.class);
                return ResponseDataArray.unwrapEntertainmentArray(responseData);
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        // Always true: entries carry no finished flag or end date to check.
        return true;
    }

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
        // No shop or mall name exists for these entries, so this is always null.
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
