/*
 * Parses a JSON object whose data key holds an object with a url key, and returns that inner
 * LinkData.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * 外部リンクデータクラスファイル
 */
public class LinkData implements Serializable {
    // region Constants, Variables
    @SerializedName("url")
    private String mUrl;
    // endregion

    // region API
    public static LinkData fromJson(String pJson) {
        // Null input, empty input and malformed JSON all give null, as does a response with no
        // data key.
        if (pJson != null && !pJson.isEmpty()) {
            try {
                Gson gs = new Gson();
                ResponseData data = gs.fromJson(pJson, ResponseData.class);
                return ResponseData.getData(data);
            } catch (JsonSyntaxException ignored) {}
        }
        return null;
    }

    public String getUrl() {
        return mUrl;
    }
    // endregion

    // region Response Type
    public static class ResponseData {
        /**
         * Has no SerializedName, so Gson matches the literal key data.
         */
        private LinkData data;

        public static LinkData getData(ResponseData pWrapper) {
            return pWrapper.data;
        }
    }
    // endregion
}
