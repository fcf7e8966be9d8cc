/*
 * Forwards every tab change to LuckyBagDetailActivity.switchTab with the newly checked id.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.widget.RadioGroup;

import com.ellerel.aeonmall.xapp.LuckyBagDetailActivity;

public class LuckyBagTabListener implements RadioGroup.OnCheckedChangeListener {

    public final LuckyBagDetailActivity activity;

    public LuckyBagTabListener(LuckyBagDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is -1 when the group is cleared, and it is passed on unchanged.
        activity.switchTab(checkedId);
    }
}
