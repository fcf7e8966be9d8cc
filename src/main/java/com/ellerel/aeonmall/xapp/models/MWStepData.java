/*
 * Holds one step-count record that Gson serializes and that the weekly, monthly and yearly step
 * models embed. The constructor formats the given Date as a "yyyy-MM-dd HH:mm:ss" string in the
 * default locale, and getDateTime parses that same pattern back, so the two patterns must stay
 * identical. getAverage divides the total by the count field and returns 0 when the count is not
 * positive.
 */
package com.ellerel.aeonmall.xapp.models;

import app.util.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class MWStepData implements Serializable {

    @SerializedName("uuid")     private String mUuid;

    @SerializedName("datetime") private String  mDateTime;

    @SerializedName("hour")     private int     mHour;

    @SerializedName("day")      private int     mDay;

    @SerializedName("week")     private int     mWeek;

    @SerializedName("month")    private int     mMonth;

    @SerializedName("year")     private int     mYear;

    @SerializedName("count")    private int     mCount;

    @SerializedName("date")     private String  mDate;

    @SerializedName("total")    private int     mTotal;


    public MWStepData(String uuid, Date datetime, int hour, int day, int week, int month, int year, int count) {
        mUuid  = uuid;

        String date = null;
        // If formatting throws, for example on a null Date, date stays null and getDateTime then
        // returns null.
        try {
            date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())).format(datetime);
        } catch (Exception exp) {
            // 何もしない
        }
        mDateTime   = date;

        mHour  = hour;
        mDay   = day;
        mWeek  = week;
        mMonth = month;
        mYear  = year;
        mTotal = count;
    }

    public Date getDateTime() {
        if (mDateTime == null) return null;

        return DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", mDateTime);
    }

    public int getDay() {
        return mDay;
    }

    public int getWeek() {
        return mWeek;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getYear() {
        return mYear;
    }

    public int getTotal() {
        return mTotal;
    }

    public int getAverage() {
        // Integer division truncates, so a total of 1000 over a count of 3 gives 333.
        return (mCount > 0) ? mTotal / mCount : 0;
    }
}
