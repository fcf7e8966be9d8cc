/*
 * Parses a ranking response whose data key holds an array of entries. Each entry has a user
 * profile, a rank, a total and an aggregation stamp. fromJson unwraps the array through
 * ResponseData. Rank and total are read directly, and user details are read from the nested
 * ProfileData.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * 【外部API】Gamification API MWGameMyRanking応答データモデルクラスファイル
 */
public class MWMyRankData implements Serializable {
    // region Constants, Variables
    @SerializedName("id")
    private int mId;

    @SerializedName("user")
    private ProfileData mUser;

    @SerializedName("rank")
    private int mRank;

    @SerializedName("total")
    private int mTotal;

    @SerializedName("aggregated_on")
    private String mAggregatedOn;
    // endregion

    // region API
    public static MWMyRankData[] fromJson(String pJson) {
        // Null input, empty input and malformed JSON all give null rather than an empty array.
        if (pJson != null && !pJson.isEmpty()) {
            try {
                Gson gs = new Gson();
                ResponseData rd = gs.fromJson(pJson, ResponseData.class);
                return ResponseData.getData(rd);
            } catch (JsonSyntaxException ignored) {}
        }
        return null;
    }

    public String getUserName() {
        // The profile's nickname, or null when the user key is missing.
        return mUser != null ? mUser.getNickname() : null;
    }

    /**
     * Returns the profile's prefecture name, not a photo, or null when there is no user.
     */
    public String getUserPhoto() {
        return mUser != null ? mUser.getPrefectureName() : null;
    }

    public int getRank() {
        return mRank;
    }

    public int getTotal() {
        return mTotal;
    }
    // endregion

    // region ResponseType
    public static class ResponseData {
        /**
         * Matched to the literal key data, which holds an array.
         */
        private MWMyRankData[] data;

        public static MWMyRankData[] getData(ResponseData pObj) {
            return pObj.data;
        }
    }
    // endregion
}
