/*
 * Handles the campaigns API response for CodeCampaign2Activity. It launches the maintenance
 * screen, refills the coupon list shared with activity.adapter, hides the code UI when the
 * campaign is not applied, or shows an error dialog when no campaign could be parsed.
 */
package app.ui;

import android.annotation.SuppressLint;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;
import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.CodeCampaign2Activity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.CouponData;

import java.util.Arrays;

/** Callback for the campaigns API. */
public class CodeCampaignCallback implements HttpRequest.ResponseCallback {

    public final CodeCampaign2Activity activity;

    public CodeCampaignCallback(CodeCampaign2Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResponse(HttpResponse response) {
        // Stopped first so the spinner ends on every path, including the early return below.
        activity.swipeRefresh.setRefreshing(false);
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }
        // Stays true unless a campaign was parsed, so a failed response and an unparsable body
        // both reach the dialog.
        boolean showApiError = true;
        if (response.isSuccess()) {
            CampaignData campaign = CampaignData.parse(response.getBodyText());
            if (campaign != null) {
                showApiError = false;
                CampaignData.CodeCampaignData code_campaign = campaign.getCodeCampaignForCoupon();
                if (code_campaign.isApplied()) {
                    CouponData[] coupons = code_campaign.getCoupons();
                    // Cleared even when the campaign has no coupons, so a null coupon array leaves
                    // an empty list.
                    activity.coupons.clear();
                    if (coupons != null) {
                        activity.coupons.addAll(Arrays.asList(coupons));
                    }
                    activity.adapter.notifyDataSetChanged();
                } else {
                    CodeCampaign2Activity.updateCodeVisibility(activity, false, false);
                }
            }
        }
        if (showApiError) {
            // The result of campaigns API looks unexpected. Show an error message.
            DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(activity);
            dialog.requestCode = 800;
            dialog.setMessage(R.string.err_api);
            dialog.setPositiveButton(R.string.btn_close);
            dialog.show();
        }
    }
}
