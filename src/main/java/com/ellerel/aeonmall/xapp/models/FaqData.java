/*
 * Models FAQ entries on top of LinkData, parsed by Gson from the "data" array of a response
 * through ResponseDataArray, with title, body, category and main image read from their JSON keys.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

/**
 * An Json object.
 */
public class FaqData
        extends LinkData {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("body")
    private String mBody;

    @SerializedName("category")
    private IdNameData mCategory;

    @SerializedName("main_image")
    private ImageData mImage;

    public static class ResponseDataArray {
        /**
         * Gson fills this from the "data" key by field name.
         */
        private FaqData[] data;

        public static FaqData[] unwrapFaqs(ResponseDataArray responseFaqs) {
            return responseFaqs.data;
        }
    }

    /**
     * Returns the array under "data". Null or empty input, or a JsonSyntaxException failure, gives null.
     */
    public static FaqData[] parseFaqs(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseDataArray response = new Gson().fromJson(json, ResponseDataArray.class);
                return ResponseDataArray.unwrapFaqs(response);
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }

    public String getCategoryName() {
        // Null when the entry has no category; otherwise the category's name, which may itself be
        // null.
        return mCategory != null ? mCategory.getName() : null;
    }
}
