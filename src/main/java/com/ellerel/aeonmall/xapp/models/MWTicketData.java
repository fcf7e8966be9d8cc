/*
 * Ticket record read by Gson from a response whose "data" field holds an array; parseArray returns
 * null for null, empty or malformed JSON. The nested pivot object carries a count, which
 * getPivotCount reads as 0 when the pivot is absent, and getCountPerSpending divides that count by
 * number_of_spending.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MWTicketData implements Serializable {

    @SerializedName("id")                   private int         mId;

    @SerializedName("name")                 private String      mName;

    @SerializedName("max_count_of_each_user")        private int        mMaxCount;

    @SerializedName("number_of_spending")    private int        mNumberOfSpending;

    @SerializedName("pivot")                private PivotData   mPivot;


    public static class ResponseDataArray {
        private MWTicketData[] data;

        public static MWTicketData[] getData(ResponseDataArray o) {
            return o.data;
        }
    }

    public static class PivotData implements Serializable {
        @SerializedName("count")             private int        mCount;

        public int getCount() {
            return mCount;
        }
    }

    public static MWTicketData[] parseArray(String json) {
        if ((json == null) || json.isEmpty()) return null;

        try {
            Gson gson = new Gson();
            // Malformed JSON raises JsonSyntaxException, which the catch below turns into a null
            // result.
            return ResponseDataArray.getData(gson.fromJson(json, ResponseDataArray.class));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public int getId() {
        return mId;
    }

    public int getPivotCount() {
        return (mPivot != null) ? mPivot.getCount() : 0;
    }

    public int getCountPerSpending() {
        // When number_of_spending is zero or negative, the division is skipped and the raw pivot
        // count is returned. Otherwise integer division applies, so a pivot count of 7 with a
        // spending number of 3 gives 2.
        if (mNumberOfSpending <= 0) {
            return getPivotCount();
        }
        else {
            return getPivotCount() / mNumberOfSpending;
        }
    }
}
