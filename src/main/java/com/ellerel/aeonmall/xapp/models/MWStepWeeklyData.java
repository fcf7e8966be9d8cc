/*
 * Weekly step summary that Gson reads from a week key, a total, a count and a "days" array of
 * MWStepData. getAverage returns the total divided by the count, or 0 when the count is not
 * positive.
 */
package com.ellerel.aeonmall.xapp.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MWStepWeeklyData implements Serializable {

    @SerializedName("week") private String        mDate;

    @SerializedName("total") private int           mTotal;

    @SerializedName("count") private int           mCount;

    @SerializedName("days")  private MWStepData[]  mSteps;


    public int getAverage() {
        return (mCount > 0) ? mTotal / mCount : 0;
    }

    public int[] getDayTotals() {
        // A missing days array yields an empty array rather than null, so callers can loop without
        // a check.
        if (mSteps == null) return new int[0];

        int[] steps = new int[mSteps.length];
        for (int i = 0; i < mSteps.length; i++) {
            steps[i] = mSteps[i].getTotal();
        }

        return steps;
    }
}
