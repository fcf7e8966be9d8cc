package com.ellerel.aeonmall.xapp.models;

import i9.h_2;
import i9.v_2;

import j9.b_2;

/**
 * Data model for category data.
 */
public class CategoryData extends LinkData {

    @b_2("id") private String mId;
    /**
     * Ids are strings here, unlike the int ids of banners and campaigns.
     */
    @b_2("mall_id") private String mMallId;
    @b_2("name") private String mName;
    /**
     * Shops nested under this category. This is null when the key is absent.
     */
    @b_2("shops") private ShopData[] mShops;

    /**
     * CategoryData constructor for unmarshalling by json-mapper.
     */
    public CategoryData() {}

    /**
     * Parses category-data JSON array string.
     * @param contents category-data JSON array string
     * @return parsed category-data objects
     */
    public static CategoryData[] parseArray(String contents) {
        // Null or empty input returns null without parsing, and a v_2 from the parser also gives
        // null.
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        try {
            // The array is read out of the data field of a wrapping object.
            return ResponseDataArray.unwrap(new h_2().b(contents, ResponseDataArray.class));

        } catch (v_2 ignore) {
            return null;
        }
    }

    public ShopData[] getShops() {
        return mShops;
    }

    public String getName() {
        return mName;
    }

    public static class ResponseDataArray {
        private CategoryData[] data;

        public static CategoryData[] unwrap(ResponseDataArray response) {
            return response.data;
        }
    }
}
