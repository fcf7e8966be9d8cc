/*
 * Finishes the profile save on WalkingSettingsActivity. A maintenance status launches the
 * maintenance screen. Success stores the profile, logs a tap event (registration for guests,
 * update otherwise), opens the tutorial for guests and finishes with a positive result. Any other
 * failure shows a non-cancelable error dialog.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;
import app.util.ViewUtils;
import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.TutorialActivity;
import com.ellerel.aeonmall.xapp.WalkingSettingsActivity;

/** Callback for the API about profile update. */
public class WalkingSettingsCallback implements HttpRequest.ResponseCallback {

    public final WalkingSettingsActivity activity;

    public WalkingSettingsCallback(WalkingSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Done before branching so the button and spinner are restored on every outcome.
        ViewUtils.setActivityViewEnabled(activity, R.id.btn_ok, true);
        activity.swipeLayout.setRefreshing(false);
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
        } else if (response.isSuccess()) {
            activity.profile.saveToPreferences(activity);
            if (activity.isGuest) {
                // Log the tap event.
                activity.logTapEvent("profile_registration", "プロフィール登録", "初回プロフィール登録");
                TutorialActivity.start(activity, 105);
            } else {
                // Log the tap event.
                activity.logTapEvent("profile_update", "設定", "プロフィール更新");
            }
            // For guests this runs right after starting the tutorial, so the settings screen
            // closes behind it.
            ViewUtils.finishWithResult(activity, true);
        } else {
            DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(activity);
            dialog.setMessage(R.string.err_api);
            dialog.disableCancel();
            dialog.show();
        }
    }
}
