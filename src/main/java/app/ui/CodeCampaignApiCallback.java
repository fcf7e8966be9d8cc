/*
 * Handles the server reply to a campaign-code submission on the campaign-code screen. Every reply
 * first stops the refresh spinner and re-enables the send button. The reply then does one of four
 * things: it opens maintenance mode, it stores the returned exchange ticket and enables the coupon
 * button, it shows a sold-out or invalid-code message for a 422, or it shows a generic API error
 * toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.CodeCampaignActivity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.models.ApiErrorData;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;

//============================================================================================
/**
 * キャンペーンコード画面のAPIレスポンスコールバック
 */
public class CodeCampaignApiCallback implements HttpRequest.ResponseCallback {
	public final CodeCampaignActivity activity;

	public CodeCampaignApiCallback(CodeCampaignActivity activity) {
		this.activity = activity;
	}	

	@Override
	public void onResponse(HttpResponse response) {
		// This runs before any branch, so the screen is usable again even when the maintenance
		// screen is launched.
		activity.swipeRefresh.setRefreshing(false);
		ViewUtils.setActivityViewEnabled(activity, R.id.btn_send, true);

		if (CmsApi.isStatus599(response)) {
			MaintenanceModeActivity.launch(activity);
			return;
		}

		if (response.isSuccess()) {
			// 交換券情報
			activity.exchangeTicket = ExchangeTicketData.parseExchangeTicket(response.getBodyText());
			activity.logTapEvent("get_exchange_ticket_by_code",
					AppHelper.getCampaignScreenName(activity.campaign),
					AppHelper.getExchangeTicketScreenName(activity.exchangeTicket));

			// クーポン取得ボタンを有効にする
			CodeCampaignActivity.updateSoldOutVisibility(activity, true, false);
			// If the body does not parse, exchangeTicket is left null and the coupon button stays
			// disabled.
			boolean isEnabled = (activity.exchangeTicket != null);
			View btn = activity.findViewById(R.id.btn_coupon);
			if (btn != null) btn.setEnabled(isEnabled);
			
		} else if (response.statusCode == 422) {
			activity.logTapEvent("exchange_ticket_is_sold_out", AppHelper.getCampaignScreenName(activity.campaign),
					"売り切れ");
			ApiErrorData error = ApiErrorData.parse(response.getBodyText());
			// The 422 body decides the message: a sold-out error shows the sold-out text, and any
			// other error shows the invalid-code text.
			activity.errorText.setText(ApiErrorData.isSoldOut(error)
					? R.string.err_campaign_sold_out : R.string.err_campaign_code);
			activity.errorText.setVisibility(View.VISIBLE);

		} else {
			Toast.makeText(activity, R.string.err_api, Toast.LENGTH_SHORT).show();				
		}
	}
}
