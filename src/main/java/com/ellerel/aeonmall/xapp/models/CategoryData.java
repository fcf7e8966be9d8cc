package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

/**
 * Data model for category data.
 */
public class CategoryData extends LinkData {

    @SerializedName("id") private String mId;
    /**
     * Ids are strings here, unlike the int ids of banners and campaigns.
     */
    @SerializedName("mall_id") private String mMallId;
    @SerializedName("name") private String mName;
    /**
     * Shops nested under this category. This is null when the key is absent.
     */
    @SerializedName("shops") private ShopData[] mShops;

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
        // Null or empty input returns null without parsing, and a JsonSyntaxException from the parser also gives
        // null.
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        try {
            // The array is read out of the data field of a wrapping object.
            return ResponseDataArray.unwrap(new Gson().fromJson(contents, ResponseDataArray.class));

        } catch (JsonSyntaxException ignore) {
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
