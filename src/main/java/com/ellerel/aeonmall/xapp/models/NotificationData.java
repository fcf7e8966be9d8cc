/*
 * Turns a JSON response whose "data" key holds an array into NotificationData objects, each with
 * body text, a link and an optional image. parse hands the whole string to Gson as the
 * ResponseDataArray wrapper and returns the array inside it.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationData implements Serializable {

    @SerializedName("body")
    private String mBody;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("image")
    private ImageData mImage;

    /**
     * Returns null for null or empty input, for malformed JSON, and when the response has no
     * "data" key.
     */
    public static NotificationData[] parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return ResponseDataArray.unwrapData((new Gson().fromJson(json, ResponseDataArray.class)));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getBody() {
        return mBody;
    }

    public String getImageUrl() {
        // Reads through the nested image object, so callers get null instead of having to check it
        // themselves.
        return (mImage != null) ? mImage.getUrl() : null;
    }

    public String getUrl() {
        return mUrl;
    }

    public static class ResponseDataArray {

        private NotificationData[] data;

        public static NotificationData[] unwrapData(ResponseDataArray response) {
            return response.data;
        }
    }
}
