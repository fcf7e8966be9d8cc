/*
 * Yearly step summary that Gson reads from a year key, a total, a count and a "month" array of
 * MWStepData, with one entry per month.
 */
package com.ellerel.aeonmall.xapp.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MWStepYearlyData implements Serializable {

    @SerializedName("year")  private String        mDate;

    @SerializedName("total") private int           mTotal;

    @SerializedName("count") private int           mCount;

    @SerializedName("month") private MWStepData[]  mSteps;


    public int getAverage() {
        return (mCount > 0) ? mTotal / mCount : 0;
    }

    public int[] getMonthlyAverages() {
        // Each month's value comes from that entry's own total and count; a missing array yields
        // an empty result rather than null.
        if (mSteps == null) return new int[0];

        int[] steps = new int[mSteps.length];
        for (int i = 0; i < mSteps.length; i ++) {
            steps[i] = mSteps[i].getAverage();
        }
        return steps;
    }
}
