package app.ui;

import android.os.Looper;

import com.aeonmall.shopping_app.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataType;
import com.ellerel.aeonmall.xapp.StepStoreReceiver;
import com.ellerel.aeonmall.xapp.WalkingActivity;
import com.ellerel.aeonmall.xapp.models.MWStepCountItem;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.settings.SettingsStore;
import app.util.ChallengeStarter;
import app.util.DialogHelper;
import app.util.OnCompleteAdapter;
import s5.e6_2;

/**
 * Handles the loaded step history. On success it totals the steps, applies the start-day baseline
 * and migration offset, updates the views, and optionally subscribes to recording. It then loads
 * the weekly ranking. A null array shows a network error instead.
 */
public class StepHistoryCallback implements ChallengeStarter.HistoryCallback {
    public final WalkingActivity activity;
    public final boolean fitEnabled;

    public StepHistoryCallback(WalkingActivity activity, boolean fitEnabled) {
        this.activity = activity;
        this.fitEnabled = fitEnabled;
    }

    @Override
    public void onSuccess(MWStepCountItem[] stepItems) {
        if (stepItems != null) {
            // The load time is stored before any counting, so it is recorded even when later steps
            // change nothing.
            android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putLong("walking.time.FROM_HISTORY", System.currentTimeMillis())
                    .apply();
            int total = 0;
            int today = 0;
            // total sums every item. today ends up as the count of the last item whose date is on
            // the same day as baseTime.
            for (MWStepCountItem item : stepItems) {
                int n = item.getCount();
                total += n;
                Date date = item.getDate();
                boolean isTodays = ChallengeStarter.isSameDay(date, new Date(activity.baseTime));
                if (isTodays) {
                    today = n;
                }
            }
            long startTime = SettingsStore.getWalkingStartTime(activity);
            boolean isStartDay = ChallengeStarter.isSameDayTimestamp(startTime, activity.baseTime);
            if (isStartDay) {
                int stepBeginHour = SettingsStore.getStepsBeginHour(activity);
                int stepBeginDate = SettingsStore.getStepsBeginDate(activity);
                // A negative stored value means no baseline has been captured yet. The first load
                // on the start day saves the current counts, so later loads subtract the same
                // baseline. Example: first load totals 5000, which is stored, so total becomes 0;
                // a later load of 5600 gives 600.
                if (stepBeginHour < 0 || stepBeginDate < 0) {
                    android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putInt("walking.steps.AT_BEGIN_HOUR", today)
                            .apply();
                    android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putInt("walking.steps.AT_BEGIN_DATE", total)
                            .apply();
                    stepBeginDate = total;
                }
                // The baseline and migration offset apply only on the start day; on other days
                // total is the raw sum.
                total -= stepBeginDate;

                long migratedTime = android.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                        .getLong("setting.migration.MIGRATED_TIME", 0L);
                // The offset is added only when the migration time falls on the same day as
                // baseTime.
                boolean isMigrateDay = ChallengeStarter.isSameDayTimestamp(migratedTime, activity.baseTime);
                if (isMigrateDay) {
                    total += SettingsStore.getMigrationOffsetSteps(activity);
                }
            }
            activity.stepCount = total;
            activity.updateWalkingViews();

            if (fitEnabled) {
                f6.d_2<Void> completeListener = new f6.d_2<Void>() {
                    @Override
                    public void b(f6.i_2<Void> task) {}
                };
                GoogleSignInAccount account = m2.a_2.s(activity);
                if (account != null && activity != null) {
                    // Subscribe to step count recording in one-minute buckets.
                    h5.c_2.a_2 requestBuilder = new h5.c_2.a_2();
                    requestBuilder.a = DataType.t;
                    // One minute is 60,000,000 microseconds, so b gets 60,000,000 and c gets
                    // 30,000,000.
                    requestBuilder.c = (requestBuilder.b = TimeUnit.MINUTES.toMicros(1L)) / 2L;
                    v4.p_2.l(requestBuilder.a != null, "Must call setDataSource() or setDataType()");
                    h5.c_2 request = new h5.c_2(requestBuilder);
                    t4.c_2 client = new f5.e_2(activity, new f5.g(activity, account));
                    String simpleName = h5.b_2.class.getSimpleName();
                    Looper looper = client.f;
                    v4.p_2.j(looper, "Looper must not be null");
                    u4.i_2 listenerHolder = new u4.i_2<>(looper, activity, simpleName);
                    u4.m_2.a_2 registrationBuilder = new u4.m_2.a_2<>();
                    registrationBuilder.c = listenerHolder;
                    registrationBuilder.a = new androidx.appcompat.widget.b0(listenerHolder, request);
                    registrationBuilder.b = new f5.h_2(listenerHolder);
                    f6.i_2 task = client.b(registrationBuilder.a());
                    task.b(new OnCompleteAdapter(completeListener));
                    e6_2 failureListener = new e6_2();
                    ((f6.b0) task).d(f6.k_2.a, failureListener);
                }
                // This is scheduled whenever fitEnabled is true, even when no signed-in account
                // was found.
                StepStoreReceiver.schedule(activity);
            }

            activity.updateRanking(0);

            // 108000000 ms is 30 hours. Example: baseTime at 10:00 on day D goes back to 04:00 on
            // D-1, that day's start, then seven days earlier, which is D-8.
            long periodStart = ChallengeStarter.getDayStartMillis(activity.baseTime - 108000000L);
            Date startDate = new Date(periodStart);
            startDate = ChallengeStarter.addDays(startDate, -7);
            WalkingApi.loadWeeklyRanking(activity, startDate, new RankingCallback(activity));
        } else {
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
            builder.setMessage(R.string.err_network_data);
            builder.setPositiveButton(android.R.string.ok);
            builder.show();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Exceptions of this type call m2.a_2.E with request code 420 and return without the error
        // dialog.
        if (e instanceof t4.b_2) {
            int status = ((t4.b_2) e).c.q;
            GoogleSignInAccount account = m2.a_2.p(activity, activity.fitnessOptions);
            m2.a_2.E(activity, 420, account, activity.fitnessOptions);
            return;
        }
        // Any other failure shows its message inside the formatted error string.
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
        builder.message = activity.getString(R.string.err_google_fit_fmt, e.getMessage());
        builder.setPositiveButton(android.R.string.ok);
        builder.show();
    }
}
