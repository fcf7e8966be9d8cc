/*
 * One collected stamp as read from a response's "data" object: its stamp image, a modal background
 * image and an optional prize as CouponData. parse returns null for null, empty or malformed JSON,
 * or when "data" is absent.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QrStampData implements Serializable {

    @SerializedName("prize")
    private CouponData mPrize;
    @SerializedName("stamp_image")
    private String mImageUrl;
    @SerializedName("modal_background_image")
    private String mBgImageUrl;

    public static QrStampData parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return ResponseData.unwrapStamp((new Gson().fromJson(json, ResponseData.class)));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getBgImageUrl() {
        return mBgImageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * Null when the JSON carries no prize object.
     */
    public CouponData getPrize() {
        return mPrize;
    }

    public static class ResponseData {

        private QrStampData data;

        public static QrStampData unwrapStamp(ResponseData response) {
            return response.data;
        }
    }
}
