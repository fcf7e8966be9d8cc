/*
 * Per-mall app settings that Gson reads from a "data" object. They choose which home content and
 * floor-map type to show, hold course and floor-map URLs, and carry flags that switch features on
 * or off. isFeatureAvailable maps numeric feature ids onto those flags and treats any other id as
 * available. parse returns null for null, empty or malformed JSON, and MallData embeds the same
 * type under mobile_app_setting.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MallPropertyData implements Serializable {

    /**
     * Values of home_contents_type, as returned by getContentsType.
     */
    public static final int CONTENT_TYPE_BANNER = 1;

    public static final int CONTENT_TYPE_MESSAGE= 2;

    /**
     * Values of floor_map_type. MAP_TYPE_NONE is also the default when the field is absent,
     * because Gson runs field initializers through the implicit no-argument constructor.
     */
    public static final int MAP_TYPE_NONE       = 0;

    public static final int MAP_TYPE_API        = 1;

    public static final int MAP_TYPE_WEB        = 2;

    @SerializedName("id")                           private int         mId;

    @SerializedName("home_contents_type")           private int         mContentsType;

    @SerializedName("mallwalking")                  private boolean     mMallwalking;
    
    /**
     * Defaults to false when the JSON omits density.
     */
    @SerializedName("density")                      private boolean     mDensity = false;

    @SerializedName("coupons")                      private boolean     mCouponsAvailability;

    @SerializedName("toilet_availability")          private boolean     mRestroomAvailability;

    @SerializedName("food_court_availability")      private boolean     mFoodCourtAvailability;

    @SerializedName("favorite_mall_masking")        private boolean     mFavoriteMallMasking;
    
    @SerializedName("mallwalking_course_url")       private String      mMallwalkingCourseUrl;

    @SerializedName("shop_navigation")              private boolean     mShopNavigation;

    /**
     * A missing floor_map_type keeps MAP_TYPE_NONE rather than 0 from Gson, though the two values
     * are equal.
     */
    @SerializedName("floor_map_type")               private int         mFloorMapType  = MAP_TYPE_NONE;

    @SerializedName("floor_map_url")                private String      mFloorMapUrl;

    public static MallPropertyData parse(String json) {
        if ((json == null) || json.isEmpty()) return null;

        try {
            Gson gson = new Gson();
            return ResponseData.getData(gson.fromJson(json, ResponseData.class));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public int getContentsType() {
        return mContentsType;
    }

    public String getMallwalkingCourseUrl() {
        return mMallwalkingCourseUrl;
    }

    public int getFloorMapType() {
        return mFloorMapType;
    }

    public String getFloorMapUrl() {
        return mFloorMapUrl;
    }

    public int getId() {
        return mId;
    }

    public boolean isDensity() {
        return mDensity;
    }

    // Only features 5, 6, 9 and 10 depend on the mall's settings.
    public boolean isFeatureAvailable(int feature) {
        // Ids 9 and 10 share the coupons flag, so both return false when coupons is false. An
        // unrecognized id such as 3 returns true whatever the settings are.
        switch (feature) {
            case 6:
                return mFoodCourtAvailability;

            case 9:
            case 10:
                return mCouponsAvailability;

            case 5:
                return mRestroomAvailability;

            default:
                return true;
        }
    }

    public boolean isShopNavigation() {
        return mShopNavigation;
    }

    public boolean isFavoriteMallMasking(){
        return this.mFavoriteMallMasking;
    }

    /**
     * Envelope whose "data" field holds the settings object that parse unwraps.
     */
    public static class ResponseData {
        private MallPropertyData data;

        public static MallPropertyData getData(ResponseData o) {
            return o.data;
        }
    }
}
