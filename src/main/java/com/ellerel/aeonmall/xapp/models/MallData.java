/*
 * Mall record read by Gson from single responses (a "data" object) or list responses (a "data"
 * array). It carries identity, location, hours, popups, embedded MallPropertyData settings,
 * related malls and parkings. The getters fill gaps so views can use the values directly: train
 * coordinates fall back to the main coordinates, names and addresses become empty strings instead
 * of null, and parkings become an empty array. getRelatedMallsAndLinks merges related malls and
 * external links into one list. Only the favorite flag and the waon popup array have setters.
 */
package com.ellerel.aeonmall.xapp.models;

import app.settings.Permissions;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MallData implements Serializable {

    /**
     * Stays -1 when the JSON has no id, because Gson builds the object through the implicit
     * no-argument constructor, which runs field initializers.
     */
    @SerializedName("id")                   private int                 mId = -1;

    @SerializedName("code")                 private String              mMallCode;

    @SerializedName("name")                 private String              mMallName;

    @SerializedName("brand_name")           private String              mMallBrand;

    @SerializedName("favorite")             private boolean             mFavorite = false;

    @SerializedName("in_business")          private int                 mIsOpening;

    @SerializedName("prefecture_id")        private int                 mPrefectureId;

    @SerializedName("prefecture")           private PrefectureData      mPrefecture;

    @SerializedName("city")                 private String              mCity;

    @SerializedName("address")              private String              mAddress;

    @SerializedName("train_route_image")    private ImageData           mTrainBanner;

    @SerializedName("has_many_buildings")   private boolean             mHasManyBuildings = false;

    @SerializedName("mall_waon_link_settings")  private ThanksPopupData[]    mWaonThanksPopups;

    @SerializedName("favorite_mall_settings")  private ThanksPopupData[]    mFavoriteThanksPopups;

    @SerializedName("mobile_app_setting")   private MallPropertyData     mMallProperty;

    /**
     * These default coordinates apply when latitude or longitude is missing from the JSON, for the
     * same constructor reason as mId.
     */
    @SerializedName("latitude")             private double              mLatitude = 35.6813820;

    @SerializedName("longitude")            private double              mLongitude = 139.7660842;

    /**
     * Boxed Double, so a missing value stays null and the train getters can tell it apart and fall
     * back.
     */
    @SerializedName("latitude_for_train")   private Double              mLatitudeForTrain = null;

    @SerializedName("longitude_for_train")  private Double              mLongitudeForTrain = null;

    @SerializedName("opening_time")         private String              mOpenAt;

    @SerializedName("closing_time")         private String              mCloseAt;

    @SerializedName("logo")                 private ImageData           mLogo;

    @SerializedName("related_malls")        private MallData[]          mRelatedMalls;

    @SerializedName("external_links")       private RelatedMallData[]   mRelatedLinks;

    @SerializedName("parkings")             private ParkingData[]       mParkings;


    public static class ParkingData implements Serializable {

        private static final String TYPE_IMAGE_FULL = "full";

        private static final String TYPE_IMAGE_ICON = "icon";

        @SerializedName("id")           private int     mId;

        @SerializedName("name")         private String  mName;

        @SerializedName("image_type")   private String  mType  = TYPE_IMAGE_FULL;

        @SerializedName("image_url")    private String  mImageUrl;


        public String getImageUrl() {
            return mImageUrl;
        }

        public String getName() {
            return mName;
        }

        /**
         * Any image_type other than "icon" in any letter case, including the "full" default used
         * when the field is absent, counts as a full image.
         */
        public boolean isFullImageType() {
            return !TYPE_IMAGE_ICON.equalsIgnoreCase(mType);
        }
    }


    public static class ResponseDataArray {
        private MallData[] data;

        public static MallData[] getData(ResponseDataArray o) {
            // A null envelope, which Gson returns for a JSON "null" body, yields null instead of
            // throwing.
            return o != null ? o.data : null;
        }
    }

    public static class ResponseData {
        private MallData data;

        public static MallData getData(ResponseData o) {
            // Same null handling as the array envelope.
            return o != null ? o.data : null;
        }
    }

    public static class ResponseMall {
        private MallData mall;
    }

    public static MallData[] parseMalls(String json) {
        if ((json == null) || json.isEmpty()) return null;

        try {
            Gson    gson = new Gson();
            return ResponseDataArray.getData(gson.fromJson(json, ResponseDataArray.class));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static MallData parseMall(String json) {
        if ((json == null) || json.isEmpty()) return null;

        try {
            Gson    gson = new Gson();
            return ResponseData.getData(gson.fromJson(json, ResponseData.class));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Used by the display getters so that string concatenation never yields the text "null" for a
     * missing part.
     */
    public final String emptyIfNull(String s) {
        return (s != null) ? s : "";
    }

    public ThanksPopupData getFavoriteThanksPopup() {
        // Only the first popup is considered, and only if it reports itself available; a missing
        // array, an empty array or an unavailable first entry all give null.
        return ((mFavoriteThanksPopups != null) && (mFavoriteThanksPopups.length >= 1) && mFavoriteThanksPopups[0].isAvailable()
                        ? mFavoriteThanksPopups[0] : null);
    }

    public ThanksPopupData getWaonThanksPopup() {
        // Same rule as the favorite popup: only the first entry counts, and only when it is
        // available.
        return ((mWaonThanksPopups != null) && (mWaonThanksPopups.length >= 1) && mWaonThanksPopups[0].isAvailable()
                ? mWaonThanksPopups[0] : null);
    }

    public ThanksPopupData[] getWaonThanksPopups() {
        // Returns the raw array, which may be null, without the availability filtering of
        // getWaonThanksPopup.
        return mWaonThanksPopups;
    }

    public int getId() {
        return mId;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLatitudeForTrain() {
        // Falls back to the main latitude when latitude_for_train was absent; for example, a
        // latitude of 35.0 with no train value returns 35.0.
        return (mLatitudeForTrain != null) ? mLatitudeForTrain : mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLongitudeForTrain() {
        // Falls back to the main longitude when longitude_for_train was absent.
        return (mLongitudeForTrain != null) ? mLongitudeForTrain : mLongitude;
    }

    public String getLogoUrl() {
        return (mLogo != null) ? mLogo.getUrl() : null;
    }

    public String getTrainBannerUrl() {
        return (mTrainBanner != null) ? mTrainBanner.getUrl() : null;
    }

    public String getMallName() {
        return mMallName;
    }

    public String getMallCode() {
        return mMallCode;
    }

    public String getMallBrand() {
        return mMallBrand;
    }

    public String getDisplayName() {
        // Result unused; reading the field initializes Permissions.
        String[] permissions = Permissions.storagePermissions;
        // Brand is followed directly by name with no separator, and a missing part contributes an
        // empty string; brand "X" with a null name gives "X".
        return (emptyIfNull(mMallBrand) + emptyIfNull(mMallName));
    }

    public String getPrefectureCity() {
        // Prefecture name and city are joined with no separator, and each is empty when missing.
        return (((mPrefecture != null) ? mPrefecture.getName() : "") + emptyIfNull(mCity));
    }

    public String getAddress() {
        return emptyIfNull(mAddress);
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
    }

    public boolean isFavoriteMasking() {
        // Masking applies only to malls not marked favorite, and only when the settings enable it;
        // missing settings mean no masking.
        return (!mFavorite && (mMallProperty != null) && mMallProperty.isFavoriteMallMasking());
    }

    public void setWaonThanksPopups(ThanksPopupData[] popups) {
        mWaonThanksPopups = popups;
    }

    public MallData[] getRelatedMalls() {
        return mRelatedMalls;
    }

    public ParkingData[] getParkings() {
        // An empty array replaces null so callers can loop directly.
        return (mParkings != null) ? mParkings : new ParkingData[0];
    }

    public MallPropertyData getMallProperty() {
        return mMallProperty;
    }

    public List<RelatedMallData> getRelatedMallsAndLinks() {
        // Related malls come first, each wrapped in a RelatedMallData, followed by the external
        // links in their original order. The list is new on each call and is empty when both
        // arrays are missing or empty.
        ArrayList<RelatedMallData> relatedMalls = new ArrayList<>();

        if ((mRelatedMalls != null) && (mRelatedMalls.length >= 1)) {
            for (MallData mall : mRelatedMalls) {
                relatedMalls.add(new RelatedMallData(mall));
            }
        }

        if ((mRelatedLinks != null) && (mRelatedLinks.length >= 1)) {
            relatedMalls.addAll(Arrays.asList(mRelatedLinks));
        }

        return relatedMalls;
    }
}
