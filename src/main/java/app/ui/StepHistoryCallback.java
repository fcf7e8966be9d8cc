/*
 * Turns step history that ChallengeStarter delivers for a WalkingActivity into the step count
 * shown. onSuccess sums the items, subtracts the baseline saved on the challenge start day and
 * adds migration offset steps on the migration day. It then updates the views, optionally
 * registers a Google Fit step sensor and schedules StepStoreReceiver, and requests the weekly
 * ranking. onFailure asks for the Fit grant again on an ApiException and otherwise shows the
 * exception message.
 */
package app.ui;


import com.aeonmall.shopping_app.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.data.DataType;
import com.ellerel.aeonmall.xapp.StepStoreReceiver;
import com.ellerel.aeonmall.xapp.WalkingActivity;
import com.ellerel.aeonmall.xapp.models.MWStepCountItem;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.settings.SettingsStore;
import app.util.ChallengeStarter;
import app.util.DialogHelper;
import app.util.DateUtils;

public class StepHistoryCallback implements ChallengeStarter.HistoryCallback {
    public final WalkingActivity activity;
    /**
     * Decides whether a successful history load goes on to Google Fit sensor listening and
     * StepStoreReceiver scheduling.
     */
    public final boolean fitEnabled;

    public StepHistoryCallback(WalkingActivity activity, boolean fitEnabled) {
        this.activity = activity;
        this.fitEnabled = fitEnabled;
    }

    @Override
    public void onSuccess(MWStepCountItem[] stepItems) {
        // A null array counts as a failed load and only shows the network error dialog.
        if (stepItems != null) {
            // Records the time the history was last read.
            android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putLong("walking.time.FROM_HISTORY", System.currentTimeMillis())
                    .apply();
            int total = 0;
            int today = 0;
            // total sums every item. today ends up as the count of the last item whose date is on
            // the same day as activity.currentTime.
            for (MWStepCountItem item : stepItems) {
                int n = item.getCount();
                total += n;
                Date date = item.getStartDate();
                boolean isTodays = DateUtils.isSameDay(date, new Date(activity.currentTime));
                if (isTodays) {
                    today = n;
                }
            }
            long startTime = SettingsStore.getStartTime(activity);
            boolean isStartDay = ChallengeStarter.isSameDay(startTime, activity.currentTime);
            // On any day other than the start day, the full sum is used with no baseline and no
            // offset.
            if (isStartDay) {
                int stepBeginHour = SettingsStore.getStartHour(activity);
                int stepBeginDate = SettingsStore.getStartDate(activity);
                // A negative stored value means no baseline has been taken yet, so the current
                // sums become the baseline. For example, a first read totalling 5000 stores 5000
                // and gives a count of 0; after that, the value from SettingsStore.getStartDate is
                // subtracted instead.
                if (stepBeginHour < 0 || stepBeginDate < 0) {
                    android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putInt("walking.steps.AT_BEGIN_HOUR", today)
                            .apply();
                    android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putInt("walking.steps.AT_BEGIN_DATE", total)
                            .apply();
                    stepBeginDate = total;
                }
                total -= stepBeginDate;

                // 0L is the value read when no migration time is stored.
                long migratedTime = android.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                        .getLong("setting.migration.MIGRATED_TIME", 0L);
                // The offset is added only when the migration time falls on the same day as
                // activity.currentTime.
                boolean isMigrateDay = ChallengeStarter.isSameDay(migratedTime, activity.currentTime);
                if (isMigrateDay) {
                    total += SettingsStore.getOffsetSteps(activity);
                }
            }
            // Set before updateWalkingViews so the views show the new count.
            activity.stepCount = total;
            activity.updateWalkingViews();

            if (fitEnabled) {
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
                // With no signed-in account, sensor registration is skipped, but StepStoreReceiver
                // is still scheduled.
                if (account != null && activity != null) {
                    // Listen to the step count in one-minute samples.
                    SensorRequest request = new SensorRequest.Builder()
                            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                            .setSamplingRate(1L, TimeUnit.MINUTES)
                            .build();
                    // The activity itself is passed as the listener that receives the sensor's
                    // data points.
                    Fitness.getSensorsClient(activity, account).add(request, activity);
                }
                StepStoreReceiver.schedule(activity);
            }

            // The ranking update with argument 0 runs before the weekly ranking request below.
            activity.updateRanking(0);

            // 108000000 ms is 30 hours. Example: activity.currentTime at 10:00 on day D goes back
            // to 04:00 on D-1, that day's start, then seven days earlier, which is D-8.
            long periodStart = ChallengeStarter.toDayStart(activity.currentTime - 108000000L);
            Date startDate = new Date(periodStart);
            startDate = DateUtils.addDays(startDate, -7);
            // RankingCallback receives the weekly ranking result for the same activity.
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
        // An ApiException asks for the Fit grant again with request code 420 and returns without
        // the error dialog.
        if (e instanceof ApiException) {
            int status = ((ApiException) e).getStatusCode();
            GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(activity, activity.fitOptions);
            // The account is built from the same fitOptions that the grant is requested for.
            GoogleSignIn.requestPermissions(activity, 420, account, activity.fitOptions);
            return;
        }
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
        // The exception's message is inserted into the Google Fit error text.
        builder.message = activity.getString(R.string.err_google_fit_fmt, e.getMessage());
        builder.setPositiveButton(android.R.string.ok);
        builder.show();
    }
}
