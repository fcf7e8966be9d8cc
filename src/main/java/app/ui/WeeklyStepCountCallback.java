/*
 * Fills one week of daily step counts from the delivered items, then shows the average and draws
 * the chart with the activity's week labels on WalkingMyDataActivity. Each item's day of the week
 * picks its slot in the caller's stepCounts array, which is written in place; for example, a
 * Saturday (7) goes to slot 6. Slots with no item keep their earlier values. A null list shows an
 * error toast, and onError re-enables navigation and shows the exception message.
 */
package app.ui;

import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.WalkingMyDataActivity;
import com.ellerel.aeonmall.xapp.models.MWStepCountItem;

import app.settings.SettingsStore;
import app.util.ChallengeStarter;
import app.util.DateUtils;
import java.util.Calendar;

/**
 * Same as MonthlyStepCountCallback, but slots come from the day of the week (1 = Sunday).
 */
public class WeeklyStepCountCallback implements ChallengeStarter.StepsListener {

    private final WalkingMyDataActivity activity;
    private final int[] stepCounts;

    public WeeklyStepCountCallback(WalkingMyDataActivity activity, int[] stepCounts) {
        this.activity = activity;
        this.stepCounts = stepCounts;
    }

    @Override
    public void onStepCounts(MWStepCountItem[] items) {

        // メニュー表示を有効化
        this.activity.setNavEnabled(true);

        this.activity.chart.setNoDataText("");
        if ( items != null ) {

            for (MWStepCountItem i : items) {
                // Used without a bounds check, so stepCounts must have a slot for every day of
                // the week.
                int index = DateUtils.getCalendarField(i.getStartDate(), Calendar.DAY_OF_WEEK) - 1;
                final int steps = i.getCount();
                final boolean sameDayStarted = ChallengeStarter.isSameDay(i.getStart(), this.activity.startTime);
                // 開始日当日？
                if ( sameDayStarted ) {
                    // 課題期間開始時点の歩数
                    final int stepsAtBegin = SettingsStore.getStartDate(this.activity);
                    int fromStart;
                    // The start-day baseline is subtracted only when it is 0 or more and not above
                    // the day's count. For example, a baseline of 1500 with 4000 steps stores
                    // 2500, while a baseline of -1 stores 4000.
                    if ( stepsAtBegin >= 0 && steps >= stepsAtBegin ) {
                        fromStart = steps - stepsAtBegin;
                    } else {
                        fromStart = steps;
                    }
                    // 課題期間開始後、データ移行を行なった当日？
                    // <- 開始時点の歩数をサーバーに送っていないので、端末に保存されている移行時歩数を足して以降の歩数と合算する
                    final boolean sameDayMigrated = ChallengeStarter.isSameDay(i.getStart(), this.activity.migratedTime);
                    if ( sameDayMigrated ) {
                        int migrationOffset = SettingsStore.getOffsetSteps(this.activity);
                        // On the migration day the stored offset is added back, for example 2500 +
                        // 800 = 3300.
                        fromStart += migrationOffset;
                    }
                    this.stepCounts[index] = fromStart;
                } else {
                    this.stepCounts[index] = steps;
                }
            }

            int sum = 0;
            int days = 0;
            for (int c : stepCounts) {
                sum += c;
                // Zero days are left out of the count, so a week of 7000, 0, 0, 3000, 0, 0, 0
                // averages 10000 / 2 = 5000, and a week of all zeros gives 0.
                if ( c >= 1 ) {
                    days++;
                }
            }
            this.activity.unitLabel.setText(R.string.btn_day);
            int average = (days >= 1) ? sum / days : 0;
            this.activity.showAverage(average);
            this.activity.drawChart(this.stepCounts, 8000, this.activity.weekLabels, false);

        } else {
            // エラーメッセージを表示
            Toast.makeText(this.activity, R.string.err_api, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Exception e) {
        this.activity.setNavEnabled(true);
        Toast.makeText(this.activity, this.activity.getString(R.string.err_google_fit_fmt, e.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
