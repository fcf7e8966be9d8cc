/*
 * Completes the start of an in-mall walking challenge for a WalkingActivity once ChallengeStarter
 * reports the starting step count and time. A non-negative count records the start time and posts
 * the challenge start to the CMS. Only when that post succeeds are the activity's time, period
 * start and step count set, saved through SettingsStore and drawn. A negative count shows a
 * not-started dialog.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.WalkingActivity;

import java.util.Date;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ChallengeStarter;
import app.util.DialogHelper;
import app.settings.SettingsStore;

public class StepRefreshCallback implements ChallengeStarter.WalkingCallback {
    public final WalkingActivity activity;
    /**
     * Sent with the start post and also passed to SettingsStore.setStepsAtStart along with the
     * count and time.
     */
    public final int requestCode;

    public StepRefreshCallback(WalkingActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(final int count, final long time) {
        // The refresh indicator and start button are reset first, on both the success and error
        // paths.
        this.activity.swipeLayout.setRefreshing(false);
        this.activity.startButton.setEnabled(true);

        if (count >= 0) {
            // Recorded before the post, so it stays recorded whether or not the server accepts the
            // start.
            ChallengeStarter.recordStartTime(time);

            Date startDate = new Date(time);
            CmsApi.postChallengeInMallStart(this.activity, this.requestCode, startDate, new HttpRequest.ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    // A failed post leaves the activity's values unchanged and shows nothing.
                    if (response.isSuccess()) {
                        activity.currentTime = time;
                        activity.periodStart = ChallengeStarter.getPeriodStart(time);
                        activity.stepCount = count;
                        SettingsStore.setStepsAtStart(activity, time, requestCode, count);
                        activity.updateWalkingViews();
                    }
                }
            }, true);
        }
        else {
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
            builder.setMessage(R.string.err_mw_mdw_not_started);
            builder.setPositiveButton(android.R.string.ok);
            builder.show();
        }
    }
}
