/*
 * Handles the result of submitting a campaign code. A maintenance status opens the maintenance
 * screen, and success replaces the coupon list and redraws it. Status 422 shows an inline sold-out
 * or invalid-code message, and any other failure shows a short error toast.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.CodeCampaign2Activity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.models.ApiErrorData;
import com.ellerel.aeonmall.xapp.models.CouponData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

import java.util.Arrays;

public class CampaignCodeCallback implements HttpRequest.ResponseCallback {
    public final CodeCampaign2Activity activity;

    public CampaignCodeCallback(CodeCampaign2Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResponse(HttpResponse response) {
        // The spinner and send button are reset before any branch, so they are restored even when
        // the maintenance screen is launched.
        activity.swipeRefresh.setRefreshing(false);
        ViewUtils.setActivityViewEnabled(activity, R.id.btn_send, true);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }

        if (response.isSuccess()) {
            CodeCampaign2Activity.updateCodeVisibility(activity, true, false);
            CouponData[] cs = CouponData.parseCouponArray(response.getBodyText());
            // The list is cleared even when parsing yields null, so an unparsable body leaves an
            // empty list rather than stale coupons.
            activity.coupons.clear();
            if (null != cs) {
                activity.coupons.addAll(Arrays.asList(cs));
            }
            activity.adapter.notifyDataSetChanged();

        } else if (response.statusCode == 422) {
            // プレゼント商品売り切れ
            activity.logTapEvent("exchange_ticket_is_sold_out", AppHelper.getCampaignScreenName(activity.campaign), "売り切れ");
            ApiErrorData err = ApiErrorData.parse(response.getBodyText());
            // The parsed error body picks the message: the sold-out text if the error says so,
            // otherwise the generic code error.
            activity.errorText.setText(ApiErrorData.isSoldOut(err) ? R.string.err_campaign_sold_out : R.string.err_campaign_code);
            activity.errorText.setVisibility(View.VISIBLE);

        } else {
            Toast.makeText(activity, R.string.err_api, Toast.LENGTH_SHORT).show();
        }
    }
}
