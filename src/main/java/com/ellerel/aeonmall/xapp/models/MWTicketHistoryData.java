/*
 * History entry for an acquired ticket, read by Gson from a "data" array and exposed through
 * DatedItem so it can be listed by date. parseArray returns null for null, empty or malformed
 * input. getDate parses the acquired_at ISO string on each call, getPoint returns 0 for every
 * entry, and getTicketId prefers the embedded ticket object over the flat id.
 */
package com.ellerel.aeonmall.xapp.models;

import app.util.DateUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import history.DatedItem;

public class MWTicketHistoryData implements DatedItem, Serializable {

    /**
     * Reason codes to compare with getReason; the display text for a reason arrives separately in
     * reason_text.
     */
    public static final int REASON_ACHIEVED_MALL_WALKING    = 1;

    public static final int REASON_ACHIEVED_DOKODEMO_WALKING= 2;

    public static final int REASON_INITIAL_BENEFIT          = 3;

    @SerializedName("id")          private int         mId;

    @SerializedName("user_id")     private int         mUserId;

    @SerializedName("reason")      private int         mReason;

    @SerializedName("reason_text") private String      mReasonText;

    @SerializedName("acquired_at") private String      mAcquiredAt;

    @SerializedName("ticket")      private MWTicketData mTicket;

    @SerializedName("ticket_id")   private int         mTicketId;


    public static class ResponseDataArray {
        private MWTicketHistoryData[] data;

        public static MWTicketHistoryData[] getData(ResponseDataArray o) {
            return o.data;
        }
    }


    public static class PivotData implements Serializable {
        @SerializedName("count") private int mCount;
    }

    public static MWTicketHistoryData[] parseArray(String json) {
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
        return 0;
    }

    @Override
    public Date getDate() {
        // Parsed again on every call from the raw string, so the stored value stays exactly as
        // received.
        return DateUtils.parseIsoDate(mAcquiredAt);
    }

    public int getReason() {
        return mReason;
    }

    public String getReasonText() {
        return mReasonText;
    }

    public int getTicketId() {
        // Uses the id of the embedded ticket when the response includes one, and otherwise falls
        // back to the flat ticket_id field.
        return (mTicket != null) ? mTicket.getId() : mTicketId;
    }


}
