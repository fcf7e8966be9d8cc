/*
 * Routes an InstantWinActivity once its campaign request returns. The back button is re-enabled
 * and the refresh indicator cleared first, then a maintenance match launches
 * MaintenanceModeActivity. A parsed instant-win campaign either opens code entry, when a code is
 * required and not yet applied, or calls loadCampaign. A campaign without instant win opens the
 * regular campaign screen, and any other outcome shows a toast and closes the activity.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.CodeInputActivity;
import com.ellerel.aeonmall.xapp.InstantWinActivity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.models.CampaignData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

public class InstantWinCallback implements HttpRequest.ResponseCallback {
    public final InstantWinActivity activity;

    public InstantWinCallback(InstantWinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        this.activity.refreshLayout.setRefreshing(false);
        ViewUtils.setActivityViewEnabled(this.activity, R.id.btn_back2, true);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }
        if (response.isSuccess()) {
            this.activity.campaign = CampaignData.parse(response.getBodyText());
            if (this.activity.campaign != null) {
                if (this.activity.campaign.hasInstantWin()) {
                    // The campaign goes to CodeInputActivity as an extra, and the result comes
                    // back to this activity under request code 311.
                    if (this.activity.campaign.isCodeRequired() && !this.activity.campaign.isCodeApplied()) {
                        CampaignData campaign = this.activity.campaign;
                        Intent intent = new Intent(this.activity, CodeInputActivity.class);
                        intent.putExtra("extra.PARAM_1", campaign);
                        this.activity.startActivityForResult(intent, 311);
                    }
                    else {
                        // Returns before overridePendingTransition, because no new screen is
                        // started on this path.
                        this.activity.loadCampaign();
                        return;
                    }
                }
                else {
                    AppHelper.startCampaignActivity(this.activity, this.activity.campaign);
                }
                // Passing zero for both animations turns off the transition for the screen just
                // started.
                this.activity.overridePendingTransition(0, 0);
                return;
            }
        }
        else if (response.statusCode == 404) {
            Toast.makeText(this.activity, R.string.err_invalid_campaign, Toast.LENGTH_SHORT).show();
            this.activity.finish();
            return;
        }
        // Reached by a success whose body fails to parse as well as by any failing status other
        // than 404.
        Toast.makeText(this.activity, R.string.err_network_data, Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
