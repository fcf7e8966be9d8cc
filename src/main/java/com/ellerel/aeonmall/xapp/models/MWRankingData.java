/*
 * Parses a weekly ranking record with current and previous rank and total. The fields sit at the
 * top level of the JSON, with no data wrapper.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * 【外部API】Gamification API MWGameMyRanking詳細データクラスファイル
 */
public class MWRankingData implements Serializable {
    // region Constants, Variables
    @SerializedName("week")
    private String mWeek;

    @SerializedName("rank")
    private int mRank;

    @SerializedName("total")
    private int mTotal;

    /**
     * Primitive ints default to 0 when a key is absent, so 0 cannot be told apart from a missing
     * previous rank.
     */
    @SerializedName("prev_rank")
    private int mPrevRank;

    @SerializedName("prev_total")
    private int mPrevTotal;

    @SerializedName("count")
    private int mCount;
    // endregion

    // region API
    public static MWRankingData fromJson(String pJson) {
        // Null input, empty input and malformed JSON all give null.
        if (pJson != null && !pJson.isEmpty()) {
            try {
                Gson gs = new Gson();
                return gs.fromJson(pJson, MWRankingData.class);
            } catch (JsonSyntaxException ignored) {}
        }
        return null;
    }

    public int getPrevRank() {
        return mPrevRank;
    }

    public int getPrevTotal() {
        return mPrevTotal;
    }

    public int getRank() {
        return mRank;
    }

    public int getTotal() {
        return mTotal;
    }
    // endregion
}
