package com.ellerel.aeonmall.xapp.models;

import i9.h_2;
import i9.v_2;

import j9.b_2;

/**
 * An Json object.
 */
public class FaqData
        extends LinkData {

    @b_2("title")
    private String mTitle;

    @b_2("body")
    private String mBody;

    @b_2("category")
    private IdNameData mCategory;

    @b_2("main_image")
    private ImageData mImage;

    public static class ResponseDataArray {
        private FaqData[] data;

        public static FaqData[] unwrapFaqs(ResponseDataArray responseFaqs) {
            return responseFaqs.data;
        }
    }

    /**
     * Returns the array under "data". Null or empty input, or a v_2 failure, gives null.
     */
    public static FaqData[] parseFaqs(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseDataArray response = new h_2().b(json, ResponseDataArray.class);
                return ResponseDataArray.unwrapFaqs(response);
            } catch (v_2 e) {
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

    /**
     * Null when the FAQ has no category.
     */
    public String getCategoryName() {
        return mCategory != null ? mCategory.getName() : null;
    }
}
