/*
 * Reloads the ticket history whenever a history tab is checked, passing the checked view id to
 * WalkingTokokujiActivity.loadHistory.
 */
package app.ui;

import android.widget.RadioGroup;

import com.ellerel.aeonmall.xapp.WalkingTokokujiActivity;

/** Listener for the tab controls in the ticket history. */
public class TokokujiTabListener implements RadioGroup.OnCheckedChangeListener {

    public final WalkingTokokujiActivity activity;

    public TokokujiTabListener(WalkingTokokujiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A cleared group yields -1, which is passed through unchanged.
        activity.loadHistory(checkedId);
    }
}
