/*
 * Handles the response to a CampaignDetailActivity's campaign request. It stops the refresh
 * indicator and hands off to MaintenanceModeActivity when CmsApi.isStatus599 matches. Otherwise it
 * either fills the activity with the parsed campaign and starts the coupon load, or shows an error
 * toast and closes the activity.
 */
package app.ui;

import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CampaignDetailActivity;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.models.CampaignData;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class CampaignDetailCallback implements HttpRequest.ResponseCallback {
    public final CampaignDetailActivity activity;

    public CampaignDetailCallback(CampaignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        this.activity.swipeRefresh.setRefreshing(false);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }

        if (response.isSuccess()) {
            this.activity.campaign = CampaignData.parse(response.getBodyText());
            // A success body that does not parse closes the activity without any message.
            if (this.activity.campaign == null) {
                this.activity.finish();
                return;
            }
            this.activity.setupViews();

            // The adapter is cleared before loadCoupons runs, so the coupons are loaded into an
            // empty list.
            this.activity.adapter.clear();
            this.activity.loadCoupons();
        }
        else {
            // Only a 404 gets the invalid-campaign message; every other failing status shows the
            // generic network error.
            int resId = (response.statusCode == 404 ? R.string.err_invalid_campaign : R.string.err_network_data);
            Toast.makeText(this.activity, resId, Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
