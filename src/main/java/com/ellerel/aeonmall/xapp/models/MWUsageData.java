/*
 * Usage item with an id, an order number and an image, read by Gson from a response whose "data"
 * field is an array. parseArray returns null for null, empty or malformed JSON.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MWUsageData implements Serializable {

    @SerializedName("id")           private int         mId;

    @SerializedName("order_no")     private int         mOrderNo;

    @SerializedName("image")        private ImageData   mImage;


    public static class ResponseDataArray {
        private MWUsageData[] data;

        public static MWUsageData[] getData(ResponseDataArray o) {
            return o.data;
        }
    }

    public static MWUsageData[] parseArray(String json) {
        if ((json == null) || json.isEmpty()) return null;

        try {
            Gson    gson = new Gson();
            return ResponseDataArray.getData(gson.fromJson(json, ResponseDataArray.class));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getImageUrl() {
        // Returns null when the image object is absent, instead of throwing.
        return (mImage != null) ? mImage.getUrl() : null;
    }
}
