/*
 * Holds a user's profile as the server sends it and the app edits it, and estimates calories from
 * a step count using body height and weight. Gson fills it from a response's "data" object through
 * parse, and the setters change it. saveToPreferences and the Context constructor store and
 * restore id, height and weight in the default shared preferences under the same three keys. The
 * instance initializer sets defaults first, so fields absent from the JSON keep those defaults.
 * The birthday is kept as a yyyy-MM-dd string and converted to and from Date in its accessors.
 */
package com.ellerel.aeonmall.xapp.models;

import android.content.Context;


import android.preference.PreferenceManager;

import app.util.DateUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProfileData implements Serializable {

    private static final String DEFAULT_BIRTHDAY = "2000-01-01";
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Used in place of height and weight when the stored value is below 0.1, including the 0 that
     * the initializer and the preference defaults set.
     */
    private static final float DEFAULT_HEIGHT = 165;
    private static final float DEFAULT_WEIGHT = 60;

    /**
     * Codes stored in mGender; GENDER_UNSET is the value until the JSON or setGender supplies
     * another.
     */
    public static final int GENDER_UNSET = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    public static final int GENDER_OTHER = 3;
    public static final int GENDER_UNKNOWN = 4;

    @SerializedName("id")
    private int mId;
    @SerializedName("nickname")
    private String mNickname;
    @SerializedName("prefecture")
    private PrefectureData mPrefecture;
    /**
     * Starts at -1, so isProfileComplete stays false until a prefecture id of at least 1 arrives.
     */
    @SerializedName("prefecture_id")
    private int mPrefectureId;
    @SerializedName("uuid")
    private String mUuid;
    @SerializedName("display_id")
    private String mWaonId;
    @SerializedName("display_id_without_suffix")
    private String mWaonIdBase;
    @SerializedName("linked_times_to_waon")
    private int mWaonLinkCount;
    @SerializedName("first_waon_link")
    private WaonLinkData mWaonLinkData;
    @SerializedName("birthday")
    private String mBirthday;
    @SerializedName("gender")
    private int mGender;
    @SerializedName("height")
    private float mHeight;
    @SerializedName("weight")
    private float mWeight;
    @SerializedName("mallwalking_instant_win_tickets")
    private MWTicketData[] mWalkingTicket;
    @SerializedName("completed_challenge_in_mall_on_today")
    private boolean mGoldTicketAchieved;
    @SerializedName("completed_challenge_in_anywhere_on_today")
    private boolean mSilverTicketAchieved;

    { mBirthday = DEFAULT_BIRTHDAY; mGender = GENDER_UNSET; mPrefectureId = -1; mHeight = 0; mWeight = 0;
        mWaonLinkCount = 0; mGoldTicketAchieved = mSilverTicketAchieved = false; }

    /**
     * Multiplies the height offset by the fixed factor, applies the two divisions, then multiplies
     * by the weight. For 10000 steps with no height or weight set: 10000 × 65 = 650000, times
     * 3.1499999 / 100000 / 4 ≈ 5.12, times 60 ≈ 307.
     */
    public float calculateCalories(final int steps) {
        final float x = calculateHeightOffset(steps) * 3.1499999f / 100000 / 4; // 計算結果の除数
        // The comparison is negated so that NaN falls back to the default, just like any value
        // under 0.1.
        final float w = !(mWeight >= 0.1f) ? DEFAULT_WEIGHT : mWeight;
        return x * w;
    }

    public float calculateHeightOffset(final int steps) {
        // Uses the same NaN-safe fallback as the weight. A height of 170 gives 70 per step, and a
        // height under 100 gives a negative result.
        final float h = !(mHeight >= 0.1f) ? DEFAULT_HEIGHT : mHeight;
        final float cm = h - 100;
        return steps * cm;
    }

    /**
     * The id starts at 0 (or -1 when restored from preferences) and the prefecture id at -1, so a
     * fresh object counts as incomplete until both are set along with a nickname.
     */
    public boolean isProfileComplete() {
        return mId >= 1 && getBirthday() != null && mPrefectureId >= 1
                && (mNickname != null && !mNickname.isEmpty());
    }

    /**
     * Writes only id, height and weight, each with its own apply; these keys must match the ones
     * the Context constructor reads.
     */
    public void saveToPreferences(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("setting.server.USER_ID", mId).apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("profile.BODY_HEIGHT", mHeight).apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("profile.BODY_WEIGHT", mWeight).apply();
    }

    /**
     * Returns null on null, empty or malformed input, or when "data" is missing.
     */
    public static ProfileData parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return ResponseData.unwrapProfile((new Gson().fromJson(json, ResponseData.class)));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public ProfileData() {
    }

    /**
     * Restores what saveToPreferences wrote, defaulting to id -1 and to 0 for height and weight;
     * all other fields keep their initializer values.
     */
    public ProfileData(Context context) {
        mId = PreferenceManager.getDefaultSharedPreferences(context).getInt("setting.server.USER_ID", -1);
        mHeight = PreferenceManager.getDefaultSharedPreferences(context).getFloat("profile.BODY_HEIGHT", 0);
        mWeight = PreferenceManager.getDefaultSharedPreferences(context).getFloat("profile.BODY_WEIGHT", 0);
    }

    public Date getBirthday() {
        // A null birthday, such as setBirthday(null) leaves, is read as the default date string
        // instead of null.
        return DateUtils.parseDate(DATE_FORMAT, mBirthday != null ? mBirthday : DEFAULT_BIRTHDAY);
    }

    public int getGender() {
        return mGender;
    }

    public float getHeight() {
        return mHeight;
    }

    public String getNickname() {
        return mNickname;
    }

    public int getPrefectureId() {
        return mPrefectureId;
    }

    public String getPrefectureName() {
        return (mPrefecture != null) ? mPrefecture.getName() : null;
    }

    public MWTicketData[] getWalkingTickets() {
        return mWalkingTicket;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getWaonId() {
        return mWaonId;
    }

    public int getWaonLinkCount() {
        return mWaonLinkCount;
    }

    public String getWaonMallName() {
        return (mWaonLinkData != null) ? mWaonLinkData.getMallName() : null;
    }

    public Date getWaonLinkedAt() {
        return (mWaonLinkData != null) ? mWaonLinkData.getLinkedAt() : null;
    }

    public float  getWeight() {
        return mWeight;
    }

    public boolean isGoldTicketAchieved() {
        return mGoldTicketAchieved;
    }

    public boolean isSilverTicketAchieved() {
        return mSilverTicketAchieved;
    }

    public void setBirthday(Date value) {
        // Formats with the device's default locale; passing null stores null, which getBirthday
        // then replaces with the default.
        mBirthday = (value != null) ? new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(value) : null;
    }

    public void setGender(final int value) {
        mGender = value;
    }

    public void setHeight(final float value) {
        mHeight = value;
    }

    public void setNickname(final String value) {
        mNickname = value;
    }

    public void setPrefectureId(final int value) {
        mPrefectureId = value;
    }

    public void setWeight(final float value) {
        mWeight = value;
    }

    public static class ResponseData {

        private ProfileData data;

        public static ProfileData unwrapProfile(ResponseData response) {
            return response.data;
        }
    }

    /**
     * The first link record: an ISO date string that is parsed on read, and the mall where the
     * link was made. getMallName returns that mall's display name, or null when there is no mall.
     */
    public static class WaonLinkData implements Serializable {

        private static final String TYPE_IMAGE_ICON = "icon";
        private static final String TYPE_IMAGE_FULL = "full";

        @SerializedName("mall_id")
        private int mMallId;
        @SerializedName("first_linked_to_waon_at")
        private String mLinkedAt;
        @SerializedName("mall")
        private MallData mMall;

        public Date getLinkedAt() {
            return DateUtils.parseIsoDate(mLinkedAt);
        }

        public String getMallName() {
            return (mMall != null) ? mMall.getDisplayName() : null;
        }
    }
}
