/*
 * Loads the user's saved profile into a ProfileActivity. The response's gender and birth year and
 * month go into the activity's fields, and its uuid goes into SettingsStore. The inputs are then
 * enabled and the form is redrawn. During registration the maintenance check is skipped, and any
 * failure, including an unparseable body, ends in an error dialog.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.ProfileActivity;
import com.ellerel.aeonmall.xapp.models.ProfileData;

import java.util.Date;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.SettingsStore;
import app.util.DateUtils;
import app.util.DialogHelper;

public class ProfileCallback implements HttpRequest.ResponseCallback {
    public final ProfileActivity activity;

    public ProfileCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        this.activity.swipeLayout.setRefreshing(false);

        // With isRegistration set, a maintenance response is not redirected and falls through to
        // the error dialog instead.
        if (!this.activity.isRegistration && CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }
        if (response.isSuccess()) {
            ProfileData profile = ProfileData.parse(response.getBodyText());
            if (profile != null) {
                this.activity.gender = profile.getGender();
                Date birthday = profile.getBirthday();
                // Without a birthday, birthYear and birthMonth keep whatever values the activity
                // already held.
                if (birthday != null) {
                    this.activity.birthYear = DateUtils.getYear(birthday);
                    this.activity.birthMonth = DateUtils.getMonth(birthday);
                }

                // Save to preference:
                String uuid = profile.getUuid();
                // A missing uuid leaves the stored one unchanged.
                if (uuid != null) {
                    SettingsStore.setWalkingUuid(this.activity, uuid);
                }

                this.activity.setInputsEnabled(true);
                this.activity.refreshForm();
                return;
            }
        }
        // Reached by a failed request and by a success whose body does not parse; on this path the
        // inputs are not enabled.
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
        builder.requestCode = 100;
        builder.setMessage(R.string.err_api);
        builder.setPositiveButton(R.string.btn_close);
        builder.show();
    }
}
