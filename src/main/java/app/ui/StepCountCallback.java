/*
 * Receives step counts for WalkingMyDataActivity and turns them into an hourly chart. Each item's
 * count is added into the counts array at the index of the item's start hour. Items on the
 * challenge start day first have the saved start-time step count subtracted. The total goes to the
 * average display, and the array is drawn with the hour labels. A null result or a failure shows a
 * toast.
 */
package app.ui;

import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.WalkingMyDataActivity;
import com.ellerel.aeonmall.xapp.models.MWStepCountItem;

import java.util.Date;

import app.settings.SettingsStore;
import app.util.ChallengeStarter;
import app.util.DateUtils;
import java.util.Calendar;

public class StepCountCallback implements ChallengeStarter.StepCountListener {
    public final WalkingMyDataActivity activity;
    /**
     * The caller supplies this array, and counts are added to it, never cleared here, so values
     * already in it stay in the totals.
     */
    public final int[] counts;

    public StepCountCallback(final WalkingMyDataActivity activity, final int[] counts) {
        this.activity = activity;
        this.counts = counts;
    }

    @Override
    public void onStepCountsLoaded(MWStepCountItem[] data) {
        activity.setNavEnabled(true);
        activity.chart.setNoDataText("");

        if (data != null) {
            for (MWStepCountItem datum : data) {
                Date dt = datum.getStartDate();
                int hour = DateUtils.getCalendarField(dt, Calendar.HOUR_OF_DAY);

                int count = datum.getCount();
                long start = datum.getStart();
                boolean b = ChallengeStarter.isSameDay(start, activity.startTime);
                if (b) {
                    int y = SettingsStore.getStartHour(activity); //開始時の歩数
                    // Example: with a saved value of 1200, an item counting 1500 becomes 300. An
                    // item counting 900 stays at 900, since it is below the saved value. A
                    // negative saved value disables the subtraction.
                    if (y >= 0 && count >= y) {
                        count -= y; //開始時の歩数以上の時は、開始時の歩数を減算する。
                    }
                }

                // Hours beyond the array's length are dropped.
                if (hour < counts.length) {
                    counts[hour] += count;
                }
            }

            int count = 0;
            for (int i : counts) {
                count += i;
            }
            activity.unitLabel.setText(R.string.btn_hour);
            activity.showAverage(count);
            activity.drawChart(counts, 8000, activity.hourLabels, true);
        } else {
            Toast.makeText(activity, R.string.err_api, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStepCountFailed(Exception e) {
        Toast.makeText(activity, activity.getString(R.string.err_google_fit_fmt, e.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
