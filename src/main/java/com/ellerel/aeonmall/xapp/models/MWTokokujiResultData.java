/*
 * Result record holding a drawn_at time, a rank, an optional instant-win prize, a prizable point
 * value and a status code, read by Gson from a "data" envelope. parseResult handles a single
 * object and parseResults handles an array; both return null on empty or malformed JSON, and
 * parseResults also returns null for null input. As a DatedItem, the record reports drawn_at as
 * its date and the prizable points as its point value.
 */
package com.ellerel.aeonmall.xapp.models;

import app.util.DateUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import history.DatedItem;

public class MWTokokujiResultData implements DatedItem, Serializable {

    /**
     * Values of status_of_giving_to_user, as returned by getWaonStatus.
     */
    public static final int STATUS_WAON_PROCESSING = 1;

    public static final int STATUS_WAON_SUCCESS    = 2;

    public static final int STATUS_WAON_FAILURE    = 3;

    @SerializedName("id")                        private int           mId;

    @SerializedName("drawn_at")                  private String        mDrawnAt;

    @SerializedName("instant_win")               private MWPrizeData   mInstantWin;

    @SerializedName("rank")                      private int           mRank;

    @SerializedName("prizable")                  private PrizableData  mPrizable;

    @SerializedName("status_of_giving_to_user")  private int           mWaonStatus;


    /**
     * Envelope for single-result responses; ResponseDataArray below serves the array form.
     */
    public static class ResponseData {
        private MWTokokujiResultData data;

        public static MWTokokujiResultData getData(ResponseData o) {
            return o.data;
        }
    }

    public static class ResponseDataArray {
        private MWTokokujiResultData[] data;

        public static MWTokokujiResultData[] getData(ResponseDataArray o) {
            return o.data;
        }
    }

    public static class PrizableData implements Serializable {
        @SerializedName("id")               private int         mId;

        @SerializedName("point")            private int         mPoint;

        public int getPoint() {
            return mPoint;
        }
    }

    public static MWTokokujiResultData parseResult(String json) {
        if (json.isEmpty()) return null;

        try {
            Gson    gson = new Gson();
            return ResponseData.getData(gson.fromJson(json, ResponseData.class));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static MWTokokujiResultData[] parseResults(String json) {
        if ((json == null) || json.isEmpty()) return null;

        try {
            Gson gson = new Gson();
            return ResponseDataArray.getData(gson.fromJson(json, ResponseDataArray.class));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public int getPoint() {
        // A result without a prizable object contributes 0 points.
        return (mPrizable != null) ? mPrizable.getPoint() : 0;
    }

    @Override
    public Date getDate() {
        // The raw ISO string is parsed on every call.
        return DateUtils.parseIsoDate(mDrawnAt);
    }

    public MWPrizeData getInstantWin() {
        return mInstantWin;
    }

    public int getRank() {
        return mRank;
    }

    public int getWaonStatus() {
        return mWaonStatus;
    }
}
