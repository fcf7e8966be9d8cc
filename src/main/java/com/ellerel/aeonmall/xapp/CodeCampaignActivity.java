/*
 * Lets the user enter a code for a campaign to exchange it for a ticket, on a fixed layout with no
 * list. onCreate fills the screen from the campaign in the intent and hides the code entry, coupon
 * button and sold-out label. It then requests the campaign again through CampaignLoadCallback.
 * Sending a code goes to CodeCampaignApiCallback. updateSoldOutVisibility picks which of the three
 * views shows, and btn_coupon opens the ticket in exchangeTicket when that ticket is valid. Dialog
 * 800 and an OK from the ticket screen (request 501) both just finish.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.CampaignLoadCallback;
import app.ui.CodeCampaignApiCallback;
import app.ui.CodeCampaignTextWatcher;
import app.util.DialogHelper;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.AppUri;
import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;

public class CodeCampaignActivity extends BaseActivity implements DialogHelper.DialogListener {
	/* constants */
	public static final int DEFAULT_STATE = 0;

	/* member variables */
	// view fields
	public SwipeRefreshLayout swipeRefresh;
	public EditText codeInput;
	public TextView errorText;

	// data fields
	public CampaignData campaign = null;
	/**
	 * Set from getCodeCampaignUrl in onCreate; tapping tv_link does nothing while it is null.
	 */
	public String campaignLink = null;
	/**
	 * Null at the start; while it is null, tapping btn_coupon does nothing.
	 */
	public ExchangeTicketData exchangeTicket = null;

	/* methods */

	public static void updateSoldOutVisibility(CodeCampaignActivity activity, boolean codeApplied, boolean soldOut) {
		// Shows exactly one of the code entry, the coupon button and the sold-out label.
		// codeApplied takes priority: (true, any) shows only the coupon button, (false, true)
		// shows only sold-out, and (false, false) shows only the code entry. Each lookup is
		// null-checked, so a layout without one of these views is tolerated.
		View soldOutLabel;
		View v;
		if (codeApplied) {
			v = activity.findViewById(R.id.v_campaign_code);
			if (v != null) {
				v.setVisibility(View.GONE);
			}
			v = activity.findViewById(R.id.btn_coupon);
			if (v != null) {
				v.setVisibility(View.VISIBLE);
			}
			soldOutLabel = activity.findViewById(R.id.tv_sold_out);
			if (soldOutLabel != null) {
				soldOutLabel.setVisibility(View.GONE);
			}
		} else {
			v = activity.findViewById(R.id.v_campaign_code);
			if (soldOut) {
				if (v != null) {
					v.setVisibility(View.GONE);
				}
				v = activity.findViewById(R.id.btn_coupon);
				if (v != null) {
					v.setVisibility(View.GONE);
				}
				soldOutLabel = activity.findViewById(R.id.tv_sold_out);
				if (soldOutLabel != null) {
					soldOutLabel.setVisibility(View.VISIBLE);
				}
			} else {
				if (v != null) {
					v.setVisibility(View.VISIBLE);
				}
				v = activity.findViewById(R.id.btn_coupon);
				if (v != null) {
					v.setVisibility(View.GONE);
				}
				soldOutLabel = activity.findViewById(R.id.tv_sold_out);
				if (soldOutLabel != null) {
					soldOutLabel.setVisibility(View.GONE);
				}
			}
		}
	}

	/* implements DialogListener for DialogHelper
	 */
	@Override
	public void onDialogResult(int requestCode, AlertDialog dialog, int resultCode, View checkBox) {
		// Any of the three buttons on dialog 800 closes the screen; no result is set here.
		if (requestCode == 800) {
			if (resultCode  == AlertDialog.BUTTON_POSITIVE || resultCode == AlertDialog.BUTTON_NEGATIVE || resultCode == AlertDialog.BUTTON_NEUTRAL) {
				finish();
			}
		}
	}

	/* UI event handlers
	 */

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 501 is the request code used to open the ticket detail; an OK from it closes this screen
		// too.
		if (requestCode == 501) {
			if (resultCode == RESULT_OK) {
				finish();
			}
		}
	}

	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.tv_link:
				if (campaignLink != null) {
					AppUri uri = new AppUri(campaignLink);
					AppHelper.handleAppUri(this, uri);
				}
				break;

			case R.id.btn_send:
				logTapEvent("exchange_for_ticket_by_code", AppHelper.getCampaignScreenName(campaign), "コード送信");
				String code = codeInput.getText().toString();
				// Nothing is sent for an empty code.
				if (code != null && !code.isEmpty()) {
					errorText.setVisibility(View.GONE);
					View button = findViewById(R.id.btn_send);
					if (button != null) {
						// disable send button during the request
						button.setEnabled(false);
					}
					swipeRefresh.setRefreshing(true);
					// The code goes to postCodeCampaignTake, and the reply is handled by
					// CodeCampaignApiCallback, which is given this activity.
					CmsApi.postCodeCampaignTake(this, getMallId(), campaign.getId(), code, new CodeCampaignApiCallback(this), true);
				}
				break;

			case R.id.btn_coupon:
				if (exchangeTicket != null) {
					// The ticket opens only when both checks hold; an expired or unpublished
					// ticket just gets a toast.
					if (exchangeTicket.isWithinPublishPeriod() && exchangeTicket.isPublished()) {
						logTapEvent("check_exchange_ticket_by_code", AppHelper.getCampaignScreenName(campaign), AppHelper.getExchangeTicketScreenName(exchangeTicket));

						ExchangeTicketDetailActivity.launch(this, 501, exchangeTicket);
					} else {
						Toast.makeText(this, R.string.err_invalid_ticket, Toast.LENGTH_SHORT).show();
					}
				}
				break;

			default:
				super.onClick(view);
				break;
		}
	}

	/* Activity logics
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_code_campaign);

		// get PARAM_1
		campaign = (CampaignData)getIntent().getSerializableExtra("extra.PARAM_1");
		// Without a campaign the screen closes before any view is touched.
		if (campaign == null) {
			// no campaign given, end process
			finish();
			return;
		}

		// updates header
		updateHeader(this);

		// show back button
		View v = findViewById(R.id.btn_back);
		if (v != null) {
			v.setVisibility(View.VISIBLE);
		}

		// setup swipe refresh
		swipeRefresh = findViewById(R.id.swipe_layout);
		AppHelper.setupSwipeRefresh(this, swipeRefresh, null);

		// update header view
		errorText = findViewById(R.id.tv_err_campaign_code);
		errorText.setVisibility(View.GONE);

		codeInput = findViewById(R.id.et_campaign_code);
		codeInput.addTextChangedListener(new CodeCampaignTextWatcher(this));

		View button = findViewById(R.id.btn_send);
		if (button != null) {
			button.setEnabled(false);
		}

		ImageView iv_image = findViewById(R.id.iv_image);
		CmsApi.loadImageCached(this, iv_image, campaign.getMainImageUrl(), true);

		TextView tv_body = findViewById(R.id.tv_body);
		tv_body.setText(ViewUtils.fromHtml(campaign.getBody()));

		// tv_link is shown only when getCodeCampaignUrl returns a value.
		campaignLink = campaign.getCodeCampaignUrl();
		int visibility = campaignLink != null ? View.VISIBLE : View.GONE;
		button = findViewById(R.id.tv_link);
		if (button != null) {
			button.setVisibility(visibility);
		}

		// All three code-state views start hidden until updateSoldOutVisibility is called.
		button = findViewById(R.id.tv_sold_out);
		if (button != null) {
			button.setVisibility(View.GONE);
		}

		button = findViewById(R.id.v_campaign_code);
		if (button != null) {
			button.setVisibility(View.GONE);
		}

		button = findViewById(R.id.btn_coupon);
		if (button != null) {
			button.setVisibility(View.GONE);
		}

		// proceeds campaign load process
		int campaignId = campaign.getId();
		swipeRefresh.setRefreshing(true);
		// The campaign is requested again, and CampaignLoadCallback handles the result.
		CmsApi.getCampaign(this, getMallId(), campaignId, new CampaignLoadCallback(this), true);
	}
}
