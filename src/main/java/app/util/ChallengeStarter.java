package app.util;

import android.app.Activity;
import android.content.Context;

import android.preference.PreferenceManager;

import com.ellerel.aeonmall.xapp.models.MWStepCountItem;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Time and step helpers of the walking challenge. The challenge period is one calendar day in the
 * device's zone, the same zone DateUtils and SettingsStore use; weeks begin on Sunday. Steps are
 * read from Google Fit history in hourly or daily buckets.
 */
public class ChallengeStarter {

    public static final TimeZone TIME_ZONE = TimeZone.getDefault();

    /** Kept for the writers below, which are called without a Context. */
    public static Context appContext;

    public interface WalkingCallback {
        /** count is today's step count at time, or below 0 when no challenge can start. */
        void onResult(int count, long time);
    }

    public interface HistoryCallback {
        void onSuccess(MWStepCountItem[] items);
        void onFailure(Exception e);
    }

    public interface StepCallback {
        void onSuccess(MWStepCountItem[] items);
        void onError(Exception e);
    }

    public interface StepsListener {
        void onStepCounts(MWStepCountItem[] items);
        void onError(Exception e);
    }

    public interface StepCountListener {
        void onStepCountsLoaded(MWStepCountItem[] items);
        void onStepCountFailed(Exception e);
    }

    // - time

    public static long toHourStart(long time) {
        Calendar c = Calendar.getInstance(TIME_ZONE);
        c.setTimeInMillis(time);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long toDayStart(long time) {
        Calendar c = Calendar.getInstance(TIME_ZONE);
        c.setTimeInMillis(toHourStart(time));
        c.set(Calendar.HOUR_OF_DAY, 0);
        return c.getTimeInMillis();
    }

    public static long toWeekStart(long time) {
        Calendar c = Calendar.getInstance(TIME_ZONE);
        c.setTimeInMillis(toDayStart(time));
        c.add(Calendar.DATE, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        return c.getTimeInMillis();
    }

    public static long toMonthStart(long time) {
        Calendar c = Calendar.getInstance(TIME_ZONE);
        c.setTimeInMillis(toDayStart(time));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** The start of the challenge period (the day) holding time. */
    public static long getPeriodStart(long time) {
        return toDayStart(time);
    }

    public static boolean isSamePeriod(long lhs, long rhs) {
        return getPeriodStart(lhs) == getPeriodStart(rhs);
    }

    public static boolean isSameDay(long lhs, long rhs) {
        return toDayStart(lhs) == toDayStart(rhs);
    }

    public static Date addMonths(Date date, int months) {
        Calendar c = Calendar.getInstance(TIME_ZONE);
        c.setTime(date);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    /** month is zero-based, as a DatePicker gives it. */
    public static Date toDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance(TIME_ZONE);
        c.clear();
        c.set(year, month, day);
        return c.getTime();
    }

    /** Whole days from today to the day of date: 0 today, 1 tomorrow. */
    public static int daysUntil(Date date) {
        return Math.round((toDayStart(date.getTime()) - toDayStart(System.currentTimeMillis())) / (float) TimeUnit.DAYS.toMillis(1));
    }

    // - state kept in the walking settings

    /** The step upload is due again at time (StepStoreReceiver.refresh waits for it). */
    public static void scheduleCheck(long time) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putLong("walking.time.CHECK_TIME", time).apply();
    }

    /** The first challenge start is the walking start: steps before it on that day don't count. */
    public static void recordStartTime(long time) {
        if (app.settings.SettingsStore.getStartTime(appContext) == 0L) {
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putLong("walking.time.START_TIME", time).apply();
        }
    }

    public static void saveTargetTime(long time) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putLong("walking.time.TARGET_TIME", time).apply();
    }

    public static void updateStoredTime(long time) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putLong("walking.time.STORED_TIME", time).apply();
    }

    /** A silver completion at time has been reported: it leaves the pending list. */
    public static void notifyTime(long time) {
        app.settings.SettingsStore.pruneTimestamps(appContext, "walking.time.SILVER_ACHIEVED", time);
    }

    // - Fit

    public static FitnessOptions getFitOptions() {
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .build();
    }

    /** Steps from `from` to `to` in buckets of one unit, each bucket one item. */
    public static Task<MWStepCountItem[]> readSteps(Context context, long from, long to, TimeUnit unit) {
        appContext = context.getApplicationContext();
        DataReadRequest request = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA)
                .bucketByTime(1, unit)
                .setTimeRange(from, Math.max(to, from + 1), TimeUnit.MILLISECONDS)
                .build();
        return Fitness.getHistoryClient(context, GoogleSignIn.getAccountForExtension(context, getFitOptions()))
                .readData(request)
                .continueWith(task -> {
                    List<MWStepCountItem> items = new ArrayList<>();
                    for (Bucket bucket : task.getResult().getBuckets()) {
                        int count = 0;
                        for (DataPoint point : bucket.getDataSet(DataType.AGGREGATE_STEP_COUNT_DELTA).getDataPoints()) {
                            count += point.getValue(Field.FIELD_STEPS).asInt();
                        }
                        items.add(new MWStepCountItem(bucket.getStartTime(TimeUnit.MILLISECONDS),
                                bucket.getEndTime(TimeUnit.MILLISECONDS), count));
                    }
                    return items.toArray(new MWStepCountItem[0]);
                });
    }

    /** Daily steps from the period start until now. */
    public static void loadStepHistory(Context context, long from, HistoryCallback callback) {
        readSteps(context, from, System.currentTimeMillis(), TimeUnit.DAYS)
                .addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(callback::onFailure);
    }

    /** Hourly steps from `from` to the end of its day, or until now. */
    public static void loadHourlySteps(Context context, long from, StepCallback callback) {
        readHourlySteps(context, from)
                .addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(callback::onError);
    }

    public static void fetchStepCounts(Context context, long from, StepCountListener listener) {
        readHourlySteps(context, from)
                .addOnSuccessListener(listener::onStepCountsLoaded)
                .addOnFailureListener(listener::onStepCountFailed);
    }

    private static Task<MWStepCountItem[]> readHourlySteps(Context context, long from) {
        long to = Math.min(System.currentTimeMillis(), toDayStart(from) + TimeUnit.DAYS.toMillis(1));
        return readSteps(context, from, to, TimeUnit.HOURS);
    }

    /** Daily steps from `from` to `to`. */
    public static void loadStepsRange(Context context, long from, long to, StepsListener listener) {
        readSteps(context, from, to, TimeUnit.DAYS)
                .addOnSuccessListener(listener::onStepCounts)
                .addOnFailureListener(listener::onError);
    }

    /**
     * Starts a challenge now: reads today's steps and hands them on with the start time. Without
     * the Fit grant, or when the read fails, the count is -1. On the walking start's day only the
     * steps since that start count (StepHistoryCallback subtracts those before it), and none at
     * the first start.
     */
    public static void start(Activity activity, WalkingCallback callback) {
        long now = System.currentTimeMillis();
        long startTime = app.settings.SettingsStore.getStartTime(activity);
        FitnessOptions options = getFitOptions();
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(activity, options), options)) {
            callback.onResult(-1, now);
            return;
        }
        readSteps(activity, Math.max(toDayStart(now), startTime == 0L ? now : startTime), now, TimeUnit.DAYS)
                .addOnSuccessListener(activity, items -> {
                    int count = 0;
                    for (MWStepCountItem item : items) count += item.getCount();
                    callback.onResult(count, now);
                })
                .addOnFailureListener(activity, e -> callback.onResult(-1, now));
    }
}
