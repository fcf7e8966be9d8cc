/*
 * Handles the walking ticket API response for WalkingActivity. A maintenance status launches the
 * maintenance screen. Success opens the ticket screen, records activity.currentTime in the default
 * shared preferences and in SettingsStore, and updates ticket counts from the body. Other failures
 * show the API error, except status 422, which is ignored.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;
import android.preference.PreferenceManager;
import app.settings.SettingsStore;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingActivity;
import com.ellerel.aeonmall.xapp.WalkingTokokujiTicketActivity;
import com.ellerel.aeonmall.xapp.models.MWTicketData;

/** Callback that handles the walking ticket response. */
public class WalkingTicketCallback implements HttpRequest.ResponseCallback {

    public final WalkingActivity activity;

    public WalkingTicketCallback(WalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }
        if (response.isSuccess()) {
            WalkingTokokujiTicketActivity.start(activity, 1);

            // The same currentTime value goes to both stores, so they agree after this response.
            long currentTime = activity.currentTime;
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("walking.time.GOLD_SHOWN", currentTime).apply();
            SettingsStore.setGoldLatestTime(activity, activity.currentTime);

            MWTicketData[] tickets = MWTicketData.parseArray(response.getBodyText());
            WalkingActivity.updateTicketCounts(activity, tickets);
        } else if (response.statusCode != 422) {
            WalkingActivity.showApiError(activity);
        }
    }
}
