/*
 * Lets the user type a campaign code and have the server check it, with no list and no reload of
 * the campaign. onCreate fills the screen from the campaign in the intent and shows the code entry
 * at once. Tapping send posts the code to postCampaignCodeCheck, and CodeInputApiCallback handles
 * the reply. Dialog 800 closes the screen.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.CodeInputApiCallback;
import app.ui.CodeCampaignTextWatcher;
import app.util.DialogHelper;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CampaignData;

public class CodeInputActivity extends BaseActivity implements DialogHelper.DialogListener {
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
	 * Set from getCampaignCodeUrl; it is opened as a plain URI, not routed through AppUri.
	 */
	public String campaignLink = null;

	/* implements DialogListener for DialogHelper
	 */
	@Override
	public void onDialogResult(int requestCode, AlertDialog dialog, int resultCode, View checkBox) {
		// Any of the three buttons on dialog 800 finishes the activity without a result.
		if (requestCode == 800) {
			if (resultCode  == AlertDialog.BUTTON_POSITIVE || resultCode == AlertDialog.BUTTON_NEGATIVE || resultCode == AlertDialog.BUTTON_NEUTRAL) {
				finish();
			}
		}
	}

	/* UI event handlers
	 */

	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.tv_link:
				if (campaignLink != null) {
					ViewUtils.openUri(this, Uri.parse(campaignLink));
				}
				break;

			case R.id.btn_send:
				String code = codeInput.getText().toString();
				// Empty input sends nothing. Otherwise the error is hidden, the button is disabled
				// for the request and the spinner is shown.
				if (code != null && !code.isEmpty()) {
					errorText.setVisibility(View.GONE);
					View button = findViewById(R.id.btn_send);
					if (button != null) {
						// disable send button during the request
						button.setEnabled(false);
					}
					swipeRefresh.setRefreshing(true);
					CmsApi.postCampaignCodeCheck(this, getMallId(), campaign.getId(), code, new CodeInputApiCallback(this), true);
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
		// Without a campaign the screen closes before any view setup.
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

		// update views
		errorText = findViewById(R.id.tv_err_campaign_code);
		errorText.setVisibility(View.GONE);
		codeInput = findViewById(R.id.et_campaign_code);
		codeInput.addTextChangedListener(new CodeCampaignTextWatcher(this));

		// The send button starts disabled; the text watcher added above is given this activity.
		View button = findViewById(R.id.btn_send);
		if (button != null) {
			button.setEnabled(false);
		}

		ImageView iv_image = findViewById(R.id.iv_image);
		CmsApi.loadImageCached(this, iv_image, campaign.getMainImageUrl(), true);

		TextView tv_body = findViewById(R.id.tv_body);
		// The body uses the campaign's code-specific text instead of its general body.
		tv_body.setText(ViewUtils.fromHtml(campaign.getCampaignCodeBody()));

		campaignLink = campaign.getCampaignCodeUrl();
		int visibility = campaignLink != null ? View.VISIBLE : View.GONE;
		button = findViewById(R.id.tv_link);
		if (button != null) {
			button.setVisibility(visibility);
		}

		// The code entry is visible from the start, while the coupon button and sold-out label
		// stay hidden; nothing in this class changes them later.
		button = findViewById(R.id.v_campaign_code);
		if (button != null) {
			button.setVisibility(View.VISIBLE);
		}
		button = findViewById(R.id.btn_coupon);
		if (button != null) {
			button.setVisibility(View.GONE);
		}
		button = findViewById(R.id.tv_sold_out);
		if (button != null) {
			button.setVisibility(View.GONE);
		}
	}
}
