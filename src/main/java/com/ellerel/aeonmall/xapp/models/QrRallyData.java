/*
 * Gson model of a rally read from a response's "data" object: title, main image, event link and
 * image, and a history of MWTicketHistoryData entries. parse returns null for null, empty or
 * malformed JSON or a missing "data" key, and the rest are plain getters. The id and the "text"
 * body are read but have no getter.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QrRallyData implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("main_image")
    private String mMainImage;
    @SerializedName("text")
    private String mBody;
    @SerializedName("event_url")
    private String mEventUrl;
    @SerializedName("event_image")
    private String mEventImage;
    @SerializedName("history")
    private MWTicketHistoryData[] mHistory;

    public static QrRallyData parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return ResponseData.unwrapRally((new Gson().fromJson(json, ResponseData.class)));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getEventImage() {
        return mEventImage;
    }

    public String getEventUrl() {
        return mEventUrl;
    }

    public MWTicketHistoryData[] getHistory() {
        return mHistory;
    }

    public String getMainImage() {
        return mMainImage;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Envelope matching the response's top-level "data" key; Gson fills its private field
     * directly.
     */
    public static class ResponseData {
        private QrRallyData data;

        public static QrRallyData unwrapRally(ResponseData response) {
            return response.data;
        }
    }
}
