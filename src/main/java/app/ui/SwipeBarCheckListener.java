package app.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ellerel.aeonmall.xapp.MainActivity;

/**
 * Keeps the main pager in step with the swipe bar's radio buttons: a checked button's tab index is
 * found, the change is logged and the pager moves there.
 */
public class SwipeBarCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public SwipeBarCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup indicatorGroup, int checkedId) {
        // Only RadioButton children are counted, so children [radio, divider, radio] map the
        // second radio to tab 1.
        int tabPos = -1;
        // Iterates activity.indicatorGroup, not the group passed in.
        for (int i = 0; i < activity.indicatorGroup.getChildCount(); i++) {
            View child = activity.indicatorGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                tabPos++;
                RadioButton radio = (RadioButton) child;
                if (radio.getId() == checkedId) {
                    // Only a checked button acts. If the pager already shows that tab, nothing is
                    // logged or changed.
                    if (radio.isChecked()) {
                        int currentPos = activity.pager.getCurrentItem();
                        if (currentPos != tabPos) {
                            activity.logTapEvent("swipe_bar_button",
                                    MainActivity.getTabTitle(activity, currentPos),
                                    MainActivity.getTabTitle(activity, tabPos));
                            activity.pager.setCurrentItem(tabPos);
                        }
                        return;
                    }
                }
            }
        }
    }
}
