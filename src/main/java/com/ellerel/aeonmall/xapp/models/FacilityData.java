/*
 * Models a facility so it can be listed through the ShopItem interface, parsed by Gson from a
 * "data" envelope holding either one facility or an array. Most display values come from the
 * nested FacilityCategory: the name is the category name, and the logo falls back to the category
 * icon when the facility has no image. Interface members with no facility counterpart return fixed
 * values, and the place text is returned as the business hour.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.item.ShopItem;

/**
 * An Json object.
 */
public class FacilityData
        implements Serializable, ShopItem {

    @SerializedName("id")
    private int mId;

    @SerializedName("category")
    private FacilityCategory mCategory;

    @SerializedName("image")
    private ImageData mImage;

    @SerializedName("place")
    private String mPlace;

    @SerializedName("floor_map_numbers")
    private String[] mFloorMapNumbers;

    /**
     * Category of a facility; its private id is read through the static extractId, and getName2
     * returns its name for FacilityData.getName.
     */
    public static class FacilityCategory implements Serializable {
        @SerializedName("id")
        private int mId;

        @SerializedName("name")
        private String mName;

        @SerializedName("description")
        private String mDescription;

        @SerializedName("icon")
        private ImageData mIcon;

        public static int extractId(FacilityCategory category) {
            // The argument must not be null; getCategoryId checks mCategory before calling.
            return category.mId;
        }

        public String getDescription() {
            return mDescription;
        }

        public String getIconUrl() {
            return mIcon != null ? mIcon.getUrl() : null;
        }

        public String getName2() {
            return mName;
        }
    }

    public static class ResponseData {
        private FacilityData data;

        public static FacilityData unwrapFacility(ResponseData responseFacility) {
            return responseFacility.data;
        }
    }

    /**
     * Null for null or empty input or a JsonSyntaxException failure.
     */
    public static FacilityData parseFacility(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseData response = new Gson().fromJson(json, ResponseData.class);
                return ResponseData.unwrapFacility(response);
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

    public static class ResponseDataArray {
        private FacilityData[] data;

        public static FacilityData[] unwrapFacilities(ResponseDataArray response) {
            return response.data;
        }
    }

    /**
     * Null for null or empty input or a JsonSyntaxException failure.
     */
    public static FacilityData[] parseFacilities(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                ResponseDataArray response = new Gson().fromJson(json, ResponseDataArray.class);
                return ResponseDataArray.unwrapFacilities(response);
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getName() {
        // The facility's name is its category's name, or null with no category.
        return mCategory != null ? mCategory.getName2() : null;
    }

    @Override
    public String getArea() {
        return null;
    }

    @Override
    public String getBusinessHour() {
        // ShopItem's business-hour slot carries the place text for facilities.
        return mPlace;
    }

    @Override
    public int[] getFloors() {
        // A new empty array on each call, never null, so callers can iterate without a check.
        return new int[0];
    }

    @Override
    public boolean isFavorite() {
        // Facilities are never favourites here; always false.
        return false;
    }

    @Override
    public String getLogoUrl() {
        // Own image first, then the category icon; null when both are missing.
        return mImage != null ? mImage.getUrl()
                : (mCategory != null ? mCategory.getIconUrl() : null);
    }

    public String getCategoryDescription() {
        return mCategory != null ? mCategory.getDescription() : null;
    }

    public int getCategoryId() {
        // -1 marks a facility with no category.
        return mCategory != null ? FacilityCategory.extractId(mCategory) : -1;
    }

    public String getImageUrl() {
        // Unlike getLogoUrl, there is no fallback to the category icon.
        return mImage != null ? mImage.getUrl() : null;
    }
}
