/*
 * Mall information entry with a title, a note and a list of business-hour rows, each row holding a
 * title and a body. parseArray reads a "data" array with Gson and returns null for null, empty or
 * malformed JSON. The getters hand back the parsed values as they are, without substituting
 * defaults.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

public class MallInformationData {

    @SerializedName("id")               private int     mId;

    @SerializedName("title")            private String  mTitle;

    @SerializedName("note")             private String  mNote;

    @SerializedName("business_hours")   private BusinessHourData[]     mBusinessHours;


    /**
     * One titled block of hours text; the body string is returned exactly as received.
     */
    public static class BusinessHourData {

        @SerializedName("id")               private int     mId;

        @SerializedName("title")            private String  mTitle;

        @SerializedName("body")             private String  mBody;


        public String getBody() {
            return mBody;
        }

        public String getTitle() {
            return mTitle;
        }
    }


    public static class ResponseDataArray {
        private MallInformationData[] data;

        public static MallInformationData[] getData(ResponseDataArray o) {
            return o.data;
        }
    }

    public static MallInformationData[] parseArray(String json) {
        if ((json == null) || json.isEmpty()) return null;

        try {
            Gson    gson = new Gson();
            return ResponseDataArray.getData(gson.fromJson(json, ResponseDataArray.class));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public BusinessHourData[] getBusinessHours() {
        // Returned as parsed, so it is null when the JSON has no business_hours field.
        return mBusinessHours;
    }

    public String getNote() {
        return mNote;
    }

    public String getTitle() {
        return mTitle;
    }

}
