/*
 * Response metadata holding the server's last-update time and current time, read by Gson from a
 * "meta" field rather than "data". Both timestamps stay strings and are parsed on each getter call
 * through parseDate, which rewrites a trailing "Z" as an explicit "+00:00" offset before ISO
 * parsing.
 */
package com.ellerel.aeonmall.xapp.models;

import app.util.DateUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class MetaData implements Serializable {

    @SerializedName("last_updated_at")      private String      mUpdatedAt;

    @SerializedName("now")                  private String      mNow;


    public static class ResponseData {
        private MetaData meta;

        public static MetaData getMeta(ResponseData whole) {
            return whole.meta;
        }
    }

    public static MetaData parse(String json) {
        if ((json == null) || json.isEmpty()) return null;

        try {
            Gson gson = new Gson();
            return ResponseData.getMeta(gson.fromJson(json, ResponseData.class));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public long getUpdatedAtMillis() {
        Date    date = parseDate(mUpdatedAt);
        // A null parse result maps to 0 milliseconds.
        return (date != null) ? date.getTime() : 0;
    }

    public final Date parseDate(String s) {
        if (s == null) return null;

        // Keeps the first 19 characters, which hold the date and time to the second, so a value
        // shaped like yyyy-MM-ddTHH:mm:ss.SSSZ becomes yyyy-MM-ddTHH:mm:ss+00:00 and fractional
        // seconds are dropped. Strings without a trailing "Z" are passed through unchanged.
        if ((s.length() >= 19) && s.endsWith("Z")) {
            return DateUtils.parseIsoDate(s.substring(0, 19) + "+00:00");
        } else {
            return DateUtils.parseIsoDate(s);
        }
    }

    public Date getNow() {
        return parseDate(mNow);
    }

    public Date getUpdatedAt() {
        return parseDate(mUpdatedAt);
    }
}
