package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import items.MemoryCache;

/**
 * Data model for banner data.
 */
public class BannerData extends LinkData implements MemoryCache {

    @SerializedName("id") private int mId;
    @SerializedName("image") private ImageData mImage;

    /**
     * BannerData constructor for unmarshalling by json-mapper.
     */
    public BannerData() {}

    /**
     * Parses banner-data JSON array string.
     * @param contents banner-data JSON array string
     * @return parsed banner-data objects
     */
    public static BannerData[] parse(String contents) {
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

    @Override
    public String getImageUrl() {
        // Null when the banner has no image object.
        return (mImage != null) ? mImage.getUrl() : null;
    }

    public int getId() {
        return mId;
    }

    @Override
    public String getName() {
        return null;
    }

    public static class ResponseDataArray {
        private BannerData[] data;

        public static BannerData[] unwrap(ResponseDataArray response) {
            return response.data;
        }
    }
}
