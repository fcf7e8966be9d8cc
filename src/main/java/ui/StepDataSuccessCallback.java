/*
 * Hook that runs after the walking screen's step-recording subscription succeeds. It ignores the
 * Void result and asks ChallengeStarter for the step history from the start of the period
 * containing the activity's currentTime. That history goes to a StepHistoryCallback bound to the
 * same activity.
 */
package ui;

import com.ellerel.aeonmall.xapp.WalkingActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import app.ui.StepHistoryCallback;
import app.util.ChallengeStarter;

/** Once the step recording is subscribed, loads the period's steps and starts listening. */
public class StepDataSuccessCallback implements OnSuccessListener<Void> {
    public final WalkingActivity activity;

    public StepDataSuccessCallback(WalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        ChallengeStarter.loadStepHistory(activity, ChallengeStarter.getPeriodStart(activity.currentTime),
                new StepHistoryCallback(activity, true));
    }
}
