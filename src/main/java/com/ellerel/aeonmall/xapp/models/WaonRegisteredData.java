/*
 * Uses Gson to pull the mall object out of a JSON response whose top-level data object holds the
 * fields of WaonRegisteredData.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WaonRegisteredData implements Serializable {
    @SerializedName("mall")
    private MallData mMall;

    public static MallData parseMall(String json) {
        // Returns null, not an exception, for empty input, a JSON null, malformed JSON, or a
        // response with no data or mall.
        if (json == null || json.isEmpty()) return null;
        try {
            ResponseData response = new Gson().fromJson(json, ResponseData.class);
            WaonRegisteredData data = response == null ? null : ResponseData.getData(response);
            return data == null ? null : data.mMall;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static class ResponseData {
        private WaonRegisteredData data;

        public static WaonRegisteredData getData(ResponseData responseData) {
            return responseData.data;
        }
    }
}
