package com.ellerel.aeonmall.xapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ellerel.aeonmall.xapp.models.MWStepCountItem;
import com.ellerel.aeonmall.xapp.models.MWStepData;
import com.ellerel.aeonmall.xapp.models.MWUpdateData;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.http.HttpRequest;
import app.settings.SettingsStore;
import app.ui.WalkingApi;
import app.util.ChallengeStarter;
import app.util.DateUtils;

/**
 * Uploads the walking step records to the steps server in the background and re-sends challenge
 * completions that the server has not taken yet. Screens call refresh on resume; the walking
 * screen schedules an hourly alarm, and a failed upload a retry 15 minutes later.
 */
public class StepStoreReceiver extends BroadcastReceiver {

    public interface StepCallback {
        void onComplete();
    }

    /** Called once the silver re-send that checkAchievementSilver began has run through. */
    static StepCallback silverCallback;
    /** The list that silverCallback's chain walks; only the end of that chain fires it. */
    static List silverItems;

    @Override
    public void onReceive(Context context, Intent intent) {
        refresh(context);
    }

    /**
     * Uploads the steps since the last upload once it is due, for a signed-up walker with a walking
     * start and the Fit grant.
     */
    public static void refresh(Context context) {
        ChallengeStarter.appContext = context.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long now = System.currentTimeMillis();
        long startTime = prefs.getLong("walking.time.START_TIME", 0L);
        if (prefs.getInt("setting.server.USER_ID", -1) <= 0 || startTime == 0L
                || now < prefs.getLong("walking.time.CHECK_TIME", 0L)) {
            return;
        }
        FitnessOptions options = ChallengeStarter.getFitOptions();
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(context, options), options)) {
            return;
        }
        ChallengeStarter.scheduleCheck(now + 900000L);
        syncSteps(context, Math.max(prefs.getLong("walking.time.TARGET_TIME", 0L), startTime), now, true, null);
    }

    /** An hourly alarm that runs refresh while the app is away. */
    public static void schedule(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
                    AlarmManager.INTERVAL_HOUR,
                    PendingIntent.getBroadcast(context, 101, new Intent(context, StepStoreReceiver.class),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    /**
     * Uploads one record per hour from the hour holding `from` to `to`, each with the running day,
     * week, month, year and overall totals that continue those of the last upload. With resend,
     * pending completions are sent after the upload.
     */
    public static void syncSteps(final Context context, final long from, final long to, final boolean resend, final StepCallback callback) {
        ChallengeStarter.readSteps(context, ChallengeStarter.toHourStart(from), to, TimeUnit.HOURS).addOnCompleteListener(task -> {
            if (!task.isSuccessful() || task.getResult().length == 0) {
                if (callback != null) callback.onComplete();
                return;
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int day = prefs.getInt("walking.steps.TOTAL_DAY", 0);
            int week = prefs.getInt("walking.steps.TOTAL_WEEK", 0);
            int month = prefs.getInt("walking.steps.TOTAL_MONTH", 0);
            int year = prefs.getInt("walking.steps.TOTAL_YEAR", 0);
            int total = (int) prefs.getLong("walking.steps.TOTAL_ALL", 0L);
            String uuid = SettingsStore.getUuid(context);
            MWStepCountItem[] items = task.getResult();
            MWStepData[] records = new MWStepData[items.length];
            long last = from;
            for (int i = 0; i < items.length; i++) {
                long start = items[i].getStart();
                if (!ChallengeStarter.isSameDay(last, start)) day = 0;
                if (ChallengeStarter.toWeekStart(last) != ChallengeStarter.toWeekStart(start)) week = 0;
                if (ChallengeStarter.toMonthStart(last) != ChallengeStarter.toMonthStart(start)) month = 0;
                if (DateUtils.getYear(new Date(last)) != DateUtils.getYear(new Date(start))) year = 0;
                last = start;
                int count = items[i].getCount();
                day += count;
                week += count;
                month += count;
                year += count;
                total += count;
                records[i] = new MWStepData(uuid, new Date(start), count, day, week, month, year, total);
            }
            HttpRequest request = new HttpRequest(1, WalkingApi.STEPS_URL + "/records",
                    new StepStoreCallback(context, records, () -> {
                        if (resend) {
                            checkAchievement(context, SettingsStore.getStoredTimes(context, "walking.time.GOLD_ACHIEVED"), 0, null);
                            if (silverCallback == null) start(context, SettingsStore.getStoredTimes(context, "walking.time.SILVER_ACHIEVED"), 0);
                        }
                        if (callback != null) callback.onComplete();
                    }));
            request.setBody("application/json", new Gson().toJson(new MWUpdateData(records, uuid)).getBytes(StandardCharsets.UTF_8));
            request.addParams(WalkingApi.buildHeaders(context));
            request.execute(new File[0]);
        });
    }

    /**
     * Re-sends the pending gold completions from index on, at the mall where each day's challenge
     * began; one that fails again stays pending.
     */
    public static void checkAchievement(final Context context, final List<Long> times, final int index, final StepCallback callback) {
        if (index >= times.size()) {
            if (callback != null) callback.onComplete();
            return;
        }
        final long time = times.get(index);
        CmsApi.postChallengeInMallComplete(context, SettingsStore.getStepsAtStart(context, time), new Date(time), response -> {
            // As with silver (app.ui.StepStoreCallback), a 422 answer leaves the entry as it is.
            if (response.isSuccess()) {
                SettingsStore.pruneTimestamps(context, "walking.time.GOLD_ACHIEVED", time);
                SettingsStore.setGoldLatestTime(context, time);
            } else if (response.statusCode != 422) {
                SettingsStore.pruneTimestamps(context, "walking.time.GOLD_ACHIEVED", time);
                SettingsStore.addTimestamp(context, "walking.time.GOLD_ACHIEVED", time);
            }
            checkAchievement(context, times, index + 1, callback);
        }, true);
    }

    public static void checkAchievementSilver(Context context, List<Long> times, int index, StepCallback callback) {
        silverCallback = callback;
        silverItems = times;
        start(context, times, index);
    }

    /** Re-sends the pending silver completions from index on, one after the other. */
    public static void start(Context context, List items, int index) {
        ChallengeStarter.appContext = context.getApplicationContext();
        if (index < items.size()) {
            CmsApi.postChallengeInAnywhereComplete(context, new Date((Long) items.get(index)),
                    new app.ui.StepStoreCallback(items, index, context), true);
        } else if (silverCallback != null && items == silverItems) {
            StepCallback callback = silverCallback;
            silverCallback = null;
            silverItems = null;
            callback.onComplete();
        }
    }
}
