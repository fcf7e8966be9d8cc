/*
 * Loads the walking profile into a WalkingSettingsActivity. A parsed profile is stored on the
 * activity, its uuid is saved, and the form is enabled and filled. For a guest, the server's
 * current time from the same body gives the start of the current period, which is saved as the
 * latest time for each gold or silver ticket the profile has achieved. A parse failure or failed
 * request shows the matching AppHelper error with code 100.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingSettingsActivity;
import com.ellerel.aeonmall.xapp.models.MetaData;
import com.ellerel.aeonmall.xapp.models.ProfileData;

import java.util.Date;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.SettingsStore;
import app.util.ChallengeStarter;

public class SettingsCallback implements HttpRequest.ResponseCallback {
    public final WalkingSettingsActivity activity;

    public SettingsCallback(WalkingSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        this.activity.swipeLayout.setRefreshing(false);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }
        if (response.isSuccess()) {
            String json = response.getBodyText();
            // The same body is parsed twice: once as ProfileData and, for guests, once as
            // MetaData.
            ProfileData profile = ProfileData.parse(json);
            if (profile != null) {
                // Stored before the form is filled; SettingsGenderListener later writes the gender
                // into this object.
                this.activity.profile = profile;
                // Save to preference:
                String uuid = profile.getUuid();
                if (uuid != null) {
                    SettingsStore.setWalkingUuid(this.activity, uuid);
                }
                this.activity.setFormEnabled(true);
                this.activity.populateFields();
                // Non-guests skip the ticket times, and guests skip them too when the meta data or
                // its time is missing.
                if (this.activity.isGuest) {
                    MetaData meta = MetaData.parse(json);
                    if (meta != null) {
                        Date now = meta.getNow();
                        if (now != null) {
                            // The period start is derived from the server's clock, not the
                            // device's.
                            long time = ChallengeStarter.getPeriodStart(now.getTime());
                            if (profile.isGoldTicketAchieved()) {
                                SettingsStore.setGoldLatestTime(this.activity, time);
                            }
                            if (profile.isSilverTicketAchieved()) {
                                SettingsStore.setSilverLatestTime(this.activity, time);
                            }
                        }
                    }
                }
            }
            else {
                AppHelper.showParseError(this.activity, 100);
            }
        }
        else {
            AppHelper.showHttpError(this.activity, response.statusCode, 100);
        }
    }
}
