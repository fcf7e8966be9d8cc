/*
 * Handles one day of hourly step history for the walking data screen, then chains a second fetch
 * of step counts up to toTime through ChallengeStarter, passing the trimmed hourly array to
 * StepCountCallback. Navigation is re-enabled when the response arrives and disabled again while
 * the second fetch runs.
 */
package app.ui;

import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.WalkingMyDataActivity;
import com.ellerel.aeonmall.xapp.models.MWStepDailyData;

import java.util.Date;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ChallengeStarter;
import app.util.DateUtils;
import java.util.Calendar;

public class MyDataCallback implements HttpRequest.ResponseCallback {

    public final WalkingMyDataActivity activity;
    /**
     * Its hour of day marks the last hourly entry kept in the history.
     */
    public final long fromTime;
    public final long toTime;

    public MyDataCallback(final WalkingMyDataActivity activity, final long fromTime, final long toTime) {
        this.activity = activity;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    @Override
    public void onResponse(final HttpResponse response) {
        activity.setNavEnabled(true);
        activity.chart.setNoDataText("");

        if (response.isSuccess()) {
            MWStepDailyData dailyData = MWStepDailyData.fromJson(response.getBodyText());
            // If the body does not parse, navigation stays enabled and no further fetch is made.
            if (dailyData != null) {
                // 履歴データ
                activity.unitLabel.setText(R.string.btn_hour);

                int[] stepCounts = dailyData.getStepCounts();

                // 指定日より後の歩数をクリアする
                int todayIdx = DateUtils.getCalendarField(new Date(fromTime), Calendar.HOUR_OF_DAY);
                // A fromTime of 14:30 gives todayIdx 14, so entries 15 to the end become zero. The
                // array is changed in place before it is passed on.
                for (int i = todayIdx + 1; i < stepCounts.length; i ++) {
                    stepCounts[i] = 0;
                }

                // 集計
                activity.setNavEnabled(false);
                ChallengeStarter.fetchStepCounts(activity, toTime, new StepCountCallback(activity, stepCounts));
            }
        } else {
            Toast.makeText(activity, R.string.err_api, Toast.LENGTH_SHORT).show();
        }
    }
}
