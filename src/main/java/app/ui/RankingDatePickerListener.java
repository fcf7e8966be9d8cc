/*
 * Sets the ranking screen's selected date from the picked day, refreshes its period header, binds
 * no summary until the reply comes, then asks the steps server for that week's ranking and reloads
 * the ranking lists.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ellerel.aeonmall.xapp.WalkingRankingActivity;

import app.util.ChallengeStarter;

/** Shows the ranking of the week holding the picked day. */
public class RankingDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final WalkingRankingActivity activity;

    public RankingDatePickerListener(WalkingRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        activity.selectedDate = ChallengeStarter.toDate(year, month, day);
        activity.updatePeriodHeader();
        activity.bindSummary(null);
        // The callback captures selectedDate when built, so it must be created after the new date
        // is set; a reply for an earlier pick then fails its reference check and is dropped.
        WalkingApi.loadWeeklyRanking(activity, activity.selectedDate, new WalkingRankingCallback(activity));
        activity.loadRankings();
    }
}
