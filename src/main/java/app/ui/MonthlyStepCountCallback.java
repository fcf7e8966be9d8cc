/*
 * Fills one month of daily step counts from the items delivered to it, then shows the average and
 * draws the chart on WalkingMyDataActivity. The caller's stepCounts array is written in place, one
 * slot per day of the month, and slots with no matching item keep whatever they held. On the
 * challenge start day the stored baseline is subtracted, and if the data migration happened that
 * same day the stored offset is added back. A null list shows an error toast, while onError
 * re-enables navigation and shows the exception message.
 */
package app.ui;

import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.WalkingMyDataActivity;
import com.ellerel.aeonmall.xapp.models.MWStepCountItem;

import app.settings.SettingsStore;
import app.util.ChallengeStarter;
import app.util.DateUtils;

public class MonthlyStepCountCallback implements ChallengeStarter.StepsListener {

    private final WalkingMyDataActivity activity;
    private final int[] stepCounts;

    public MonthlyStepCountCallback(WalkingMyDataActivity activity, int[] stepCounts) {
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
                // The day of the month is 1-based and becomes a zero-based slot. Slots past the
                // array end are skipped.
                int index = DateUtils.getDayOfMonth(i.getStartDate()) - 1;
                final int steps = i.getCount();
                final boolean sameDayStarted = ChallengeStarter.isSameDay(i.getStart(), this.activity.startTime);
                // 開始日当日？
                if ( sameDayStarted ) {
                    // 課題期間開始時点の歩数
                    final int stepsAtBegin = SettingsStore.getStartDate(this.activity);
                    int fromStart;
                    // The baseline is subtracted only when it is 0 or more and not above the day's
                    // total. For example, a baseline of 3000 with 5000 steps gives 2000, while a
                    // baseline of -1 or 6000 keeps 5000.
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
                        // For example, 2000 steps since the start plus an offset of 1200 stores
                        // 3200 for that day.
                        fromStart += migrationOffset;
                    }
                    if ( index < this.stepCounts.length ) {
                        this.stepCounts[index] = fromStart;
                    }
                } else {
                    if ( index < this.stepCounts.length ) {
                        this.stepCounts[index] = steps;
                    }
                }
            }

            int sum = 0;
            int days = 0;
            for (int c : stepCounts) {
                sum += c;
                // Days with zero steps add nothing and are not counted, so the average covers
                // active days only. Slots of 4000, 0 and 2000 give 6000 / 2 = 3000, and all zeros
                // give 0.
                if ( c >= 1 ) {
                    days++;
                }
            }
            this.activity.unitLabel.setText(R.string.btn_day);
            int average = (days >= 1) ? sum / days : 0;
            this.activity.showAverage(average);
            this.activity.drawChart(this.stepCounts, 8000, this.activity.dayLabels, false);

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
