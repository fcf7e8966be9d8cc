/*
 * Switches WalkingMyDataActivity between day, week, month and year data when a tab radio button is
 * checked, and logs a tap event first.
 */
package app.ui;

import android.widget.RadioGroup;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.WalkingMyDataActivity;

public class WalkingTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final WalkingMyDataActivity activity;

    public WalkingTabCheckListener(final WalkingMyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final WalkingMyDataActivity activity = this.activity;
        // Each case logs the literal screen label and the tab's day, week, month or year
        // character, then loads that range. Any other checked id does nothing.
        switch (checkedId) {
            case R.id.btn_day:
                activity.logTapEvent("tap_tab", "マイデータ", "日");
                activity.loadDay();
                break;
            case R.id.btn_week:
                activity.logTapEvent("tap_tab", "マイデータ", "週");
                activity.loadWeek();
                break;
            case R.id.btn_month:
                activity.logTapEvent("tap_tab", "マイデータ", "月");
                activity.loadMonth();
                break;
            case R.id.btn_year:
                activity.logTapEvent("tap_tab", "マイデータ", "年");
                activity.loadYear();
                break;
        }
    }
}
