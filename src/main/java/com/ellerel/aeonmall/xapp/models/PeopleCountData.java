/*
 * Parses a crowding reading from a JSON response's "data" object and turns it into display text.
 * Non-empty free text from the server takes precedence. Otherwise the density fraction is shown as
 * a whole percent through a string resource. Ventilation indexes pass through unchanged.
 */
package com.ellerel.aeonmall.xapp.models;

import android.content.Context;

import com.aeonmall.shopping_app.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PeopleCountData implements Serializable {

    @SerializedName("free_text")
    private String mFreeText;
    @SerializedName("density")
    private float mDensity;
    @SerializedName("ventilation_area_per_person")
    private int mVentilationAreaIndex;
    @SerializedName("ventilation_volume_per_person")
    private int mVentilationVolumeIndex;
    @SerializedName("mall_code")
    private String mMallCode;

    /**
     * The density is a fraction, so it is scaled and rounded to the nearest whole number; for
     * example 0.456 becomes 45.6 and then 46.
     */
    public int getDensityPercent() {
        return Math.round(mDensity * 100);
    }

    public CharSequence getDisplayText(Context context) {
        if (mFreeText != null && !mFreeText.isEmpty()) {
            return mFreeText;
        }
        // Reached when the free text is null or empty; the resource format gets the rounded
        // percent as its only argument.
        return context.getString(R.string.lbl_people_percent_fmt, getDensityPercent());
    }

    public String getFreeText() {
        return mFreeText;
    }

    /**
     * Returns null on null, empty or malformed JSON, or for a response without "data".
     */
    public static PeopleCountData parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return ResponseData.unwrapData((new Gson().fromJson(json, ResponseData.class)));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public int getVentilationAreaIndex() {
        return mVentilationAreaIndex;
    }

    public int getVentilationVolumeIndex() {
        return mVentilationVolumeIndex;
    }

    public static class ResponseData {

        private PeopleCountData data;

        public static PeopleCountData unwrapData(ResponseData response) {
            return response.data;
        }
    }
}
