/*
 * Runnable that, whenever run, scrolls StampCampaignActivity's recycler view back to its first
 * position.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.StampCampaignActivity;

public class StampCampaignResetTask implements Runnable {

    public final StampCampaignActivity activity;

    public StampCampaignResetTask(StampCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recyclerView.scrollToPosition(0);
    }
}
