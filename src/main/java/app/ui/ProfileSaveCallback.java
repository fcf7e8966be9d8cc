/*
 * Handles the response after a ProfileActivity saves the profile. The OK button is re-enabled and
 * the refresh indicator stopped first. A successful save then stores the returned member id and
 * link count and closes the activity with a positive result. A failure shows an error dialog and
 * keeps the form open.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.MyApplication;
import com.ellerel.aeonmall.xapp.ProfileActivity;
import com.ellerel.aeonmall.xapp.models.ProfileData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;
import app.util.ViewUtils;

public class ProfileSaveCallback implements HttpRequest.ResponseCallback {
    public final ProfileActivity activity;

    public ProfileSaveCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Re-enabled on every path, so the user can submit again after an error.
        ViewUtils.setActivityViewEnabled(this.activity, R.id.btn_ok, true);
        this.activity.swipeLayout.setRefreshing(false);

        if (!this.activity.isRegistration && CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }
        if (response.isSuccess()) {
            ProfileData profile = ProfileData.parse(response.getBodyText());
            // An unparsed success body skips the updates below but still finishes with a positive
            // result.
            if (profile != null) {
                MyApplication app = (MyApplication) this.activity.getApplication();
                app.changeMemberId(profile.getWaonId());

                // Save to preference:
                int waon = profile.getWaonLinkCount();
                // The count is written with apply, which saves asynchronously, before the activity
                // finishes.
                android.preference.PreferenceManager.getDefaultSharedPreferences(this.activity).edit()
                        .putInt("setting.waon.COUNT", waon)
                        .apply();
            }
            ViewUtils.finishWithResult(this.activity, true);
        }
        else {
            // Unlike the load error in ProfileCallback, this dialog has no request code.
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
            builder.setMessage(R.string.err_api);
            builder.setPositiveButton(android.R.string.ok);
            builder.show();
        }
    }
}
