/*
 * Applies a date picked in the dialog to WalkingMyDataActivity and reloads the data for the
 * current view mode.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ellerel.aeonmall.xapp.WalkingMyDataActivity;

import app.util.ChallengeStarter;

public class WalkingDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final WalkingMyDataActivity activity;

    public WalkingDateSetListener(final WalkingMyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(final DatePicker pick, final int year, final int month, final int day) {
        final WalkingMyDataActivity activity = this.activity;
        // The picker's month is zero-based and goes to toDate unchanged.
        activity.selectedDate = ChallengeStarter.toDate(year, month, day);
        // Modes 1 to 4 reload day, week, month and year respectively. Any other mode stores the
        // date without reloading.
        switch (activity.viewMode) {
            case 1:
                activity.loadDay();
                break;
            case 2:
                activity.loadWeek();
                break;
            case 3:
                activity.loadMonth();
                break;
            case 4:
                activity.loadYear();
                break;
        }
    }
}
