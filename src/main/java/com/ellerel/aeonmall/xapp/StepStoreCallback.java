/*
 * Handles the server's reply to a step upload. On success it records the store time, plus the last
 * entry's date and the second-to-last entry's day, week, month, year and total counts, in the
 * default shared preferences. On failure it schedules a retry 15 minutes later (900000 ms) through
 * an alarm broadcast to StepStoreReceiver, but only when ChallengeStarter.daysUntil reports at
 * most one day for that time. Either way the optional StepCallback is notified last.
 */
package com.ellerel.aeonmall.xapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.http.HttpRequest;
import app.http.HttpResponse;

import com.ellerel.aeonmall.xapp.models.MWStepData;

import android.preference.PreferenceManager;
import app.util.ChallengeStarter;

import java.util.Date;

public class StepStoreCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    /**
     * The uploaded entries; they are read only after a successful response.
     */
    public final MWStepData[] steps;
    public final StepStoreReceiver.StepCallback callback;

    public StepStoreCallback(Context context, MWStepData[] steps, StepStoreReceiver.StepCallback callback) {
        this.context = context;
        this.steps = steps;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccess()) {
            long currentTimeMillis = System.currentTimeMillis();
            // Records when the last successful upload completed.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("walking.time.STORED_TIME", currentTimeMillis).apply();
            // Remember the step totals of the second-to-last entry.
            if (steps != null && steps.length >= 2) {
                // Requires at least two entries: with 5 entries the target time comes from index 4
                // and the totals from index 3. A null date on the last entry saves only the stored
                // time.
                Date date = steps[steps.length - 1].getDateTime();
                if (date != null) {
                    long time = date.getTime();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("walking.time.TARGET_TIME", time).apply();
                    MWStepData data = steps[steps.length - 2];
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("walking.steps.TOTAL_DAY", data.getDay()).apply();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("walking.steps.TOTAL_WEEK", data.getWeek()).apply();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("walking.steps.TOTAL_MONTH", data.getMonth()).apply();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("walking.steps.TOTAL_YEAR", data.getYear()).apply();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("walking.steps.TOTAL_ALL", data.getTotal()).apply();
                }
            }
        } else {
            // The retry time is 15 minutes from now.
            long nextCheckTime = System.currentTimeMillis() + 900000L;
            int days_left = ChallengeStarter.daysUntil(new Date(nextCheckTime));
            // When the retry time is more than one day away, no alarm is set.
            if (days_left <= 1) {
                ChallengeStarter.scheduleCheck(nextCheckTime);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    ChallengeStarter.scheduleCheck(nextCheckTime);
                    // With request code 102 and FLAG_UPDATE_CURRENT, a later failure replaces the
                    // pending alarm instead of adding another; the intent is immutable, as API 31 requires.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, nextCheckTime,
                            PendingIntent.getBroadcast(context, 102, new Intent(context, StepStoreReceiver.class),
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                }
            }
        }
        // Runs after either branch, once the preferences have been written.
        if (callback != null)
            callback.onComplete();
    }
}
