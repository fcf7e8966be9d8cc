/*
 * Refreshes WalkingActivity's ticket counts from a profile API response. When CmsApi.isStatus599
 * matches, it launches the maintenance screen. Otherwise a successful, parsable profile supplies
 * its walking tickets to updateTicketCounts.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingActivity;
import com.ellerel.aeonmall.xapp.models.ProfileData;

/** Callback for the profile API that updates the walking tickets. */
public class WalkingProfileCallback implements HttpRequest.ResponseCallback {

    public final WalkingActivity activity;

    public WalkingProfileCallback(WalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
        } else if (response.isSuccess()) {
            ProfileData profile = ProfileData.parse(response.getBodyText());
            if (profile != null) {
                WalkingActivity.updateTicketCounts(activity, profile.getWalkingTickets());
            }
        }
    }
}
