/*
 * Parses one day's step record with a date, a total, a count and an hours array, and flattens the
 * hours into an int array of per-entry totals.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * 【外部API】Gamification API MWPresenceDailyRole詳細データクラスファイル
 */
public class MWStepDailyData implements Serializable {
    // region Constants, Variables
    @SerializedName("date")
    private String mDate;

    @SerializedName("total")
    private int mTotal;

    @SerializedName("count")
    private int mCount;

    /**
     * Filled from the JSON key hours, not steps.
     */
    @SerializedName("hours")
    private MWStepData[] mSteps;
    // endregion

    // region API
    public static MWStepDailyData fromJson(String pJson) {
        // Null input, empty input and malformed JSON all give null.
        if (pJson != null && !pJson.isEmpty()) {
            try {
                Gson gs = new Gson();
                return gs.fromJson(pJson, MWStepDailyData.class);
            } catch (JsonSyntaxException ignored) {}
        }
        return null;
    }

    /**
     * The result has the same length and order as the hours array, each slot holding that entry's
     * getTotal. A missing hours key gives an empty array, never null.
     */
    public int[] getStepCounts() {
        if (mSteps == null) {
            return new int[0];
        }
        int[] counts = new int[mSteps.length];
        for (int i = 0; i < mSteps.length; i++) {
            counts[i] = mSteps[i].getTotal();
        }
        return counts;
    }

    public int getTotal() {
        return mTotal;
    }
    // endregion
}
