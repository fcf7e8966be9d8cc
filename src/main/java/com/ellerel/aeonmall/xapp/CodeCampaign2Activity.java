/*
 * Shows a code campaign as a header above a two-column coupon grid. The user types a code, and
 * sending it asks the server to take the campaign for coupons, with the reply going to
 * CampaignCodeCallback. onCreate builds the header (code field, image, body, link and sold-out
 * label), then requests the campaign again and passes the result to CodeCampaignCallback.
 * updateCodeVisibility switches the header between code entry and the sold-out label. Favourite
 * toggles and coupon detail results set dataChanged; back and dialog 800 finish with that flag,
 * while a 501 OK finishes with true.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ListItemAdapter;
import app.item.CouponItem;
import app.ui.CampaignCodeCallback;
import app.ui.CodeCampaignTextWatcher;
import app.ui.CodeCampaignCallback;
import app.util.DialogHelper;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.AppUri;
import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.CouponData;

import java.util.ArrayList;
import java.util.List;

public class CodeCampaign2Activity extends BaseActivity implements DialogHelper.DialogListener {
	/* constants */
	public static final int DEFAULT_STATE = 0;

	/* member variables */
	// data fields
	public CampaignData campaign = null;
	/**
	 * Set from getCouponCodeUrl in onCreate; tapping tv_link does nothing while it is null.
	 */
	public String campaignLink = null;
	public boolean dataChanged = false;

	// view fields
	public SwipeRefreshLayout swipeRefresh;
	/**
	 * The inflated list header that holds the code field, the error text and the labels;
	 * updateCodeVisibility works on it, so it must be set before that method is called.
	 */
	public View headerView;
	public EditText codeInput;
	public TextView errorText;
	public RecyclerView recyclerView;

	public ListItemAdapter adapter;

	/**
	 * The list given to the adapter; sending a code clears it, so earlier results disappear before
	 * the new request runs.
	 */
	public final List<CouponItem> coupons = new ArrayList<>();

	/**
	 * codeApplied takes priority over soldOut. For example, (true, true) hides both the code entry
	 * and the sold-out label. (false, true) hides the entry, shows sold-out and returns early, so
	 * the last line cannot hide the label again. (false, false) shows the entry and hides
	 * sold-out.
	 */
	public static void updateCodeVisibility(CodeCampaign2Activity activity, boolean codeApplied, boolean soldOut) {
		if (codeApplied) {
			ViewUtils.setChildVisibility(activity.headerView, R.id.v_campaign_code, View.GONE);
		} else if (soldOut) {
			ViewUtils.setChildVisibility(activity.headerView, R.id.v_campaign_code, View.GONE);
			ViewUtils.setChildVisibility(activity.headerView, R.id.tv_sold_out, View.VISIBLE);
			return;
		} else {
			ViewUtils.setChildVisibility(activity.headerView, R.id.v_campaign_code, View.VISIBLE);
		}
		ViewUtils.setChildVisibility(activity.headerView, R.id.tv_sold_out, View.GONE);
	}

	/* implements DialogListener for DialogHelper
	 */
	@Override
	public void onDialogResult(int requestCode, AlertDialog dialog, int resultCode, View checkBox) {
		// Only dialog 800 is handled; any of its three buttons closes the screen and returns the
		// current dataChanged.
		if (requestCode == 800) {
			if (resultCode  == AlertDialog.BUTTON_POSITIVE || resultCode == AlertDialog.BUTTON_NEGATIVE || resultCode == AlertDialog.BUTTON_NEUTRAL) {
				ViewUtils.finishWithResult(this, dataChanged);
			}
		}
	}

	/* UI event handlers
	 */

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// An OK from request 501 closes this screen at once with a true result.
		if (requestCode == 501) {
			if (resultCode == RESULT_OK) {
				dataChanged = true;
				ViewUtils.finishWithResult(this, true);
			}
		} else if (requestCode == 301) {
			if (resultCode == RESULT_OK) {
				dataChanged = true;
				// After an OK from the coupon detail screen, the campaign is fetched again, and
				// CodeCampaignCallback handles it just as it does in onCreate.
				int campaignId = campaign.getId();

				// execute campaign refresh
				swipeRefresh.setRefreshing(true);
				CmsApi.getCampaign(this, getMallId(), campaignId, new CodeCampaignCallback(this), true);
			}
		}
	}

	@Override
	public void onBackPressed() {
		ViewUtils.finishWithResult(this, dataChanged);
	}

	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.btn_back:
				this.onBackPressed();
				break;

			case R.id.tv_link:
				if (campaignLink != null) {
					AppUri uri = new AppUri(campaignLink);
					AppHelper.handleAppUri(this, uri);
				}
				break;

			case R.id.btn_send:
				// The log entry uses a fixed button label, not the typed code.
				logTapEvent("exchange_for_ticket_by_code", AppHelper.getCampaignScreenName(campaign), "コード送信");
				String code = codeInput.getText().toString();
				// An empty field sends nothing and leaves the screen as it is.
				if (code != null && !code.isEmpty()) {
					coupons.clear();
					adapter.notifyDataSetChanged();
					errorText.setVisibility(View.GONE);
					// Looked up through the activity window; if the button is not found, the
					// request is still sent without disabling it.
					View sendButton = findViewById(R.id.btn_send);
					if (sendButton != null) {
						// disable send button during the request
						sendButton.setEnabled(false);
					}
					swipeRefresh.setRefreshing(true);
					CmsApi.postCodeCampaignTakeForCoupon(this, getMallId(), campaign.getId(), code, new CampaignCodeCallback(this), true);
				}
				break;

			case R.id.btn_favorite:
				Object tag = view.getTag();
				if (tag instanceof CouponData) {
					CouponData coupon = (CouponData)tag;
					// Only with the mall data loaded can it toggle. The state changes locally before the
					// request, and with a null callback it is not undone on failure.
					if (coupon != null && app.mallData != null) {
						boolean before = coupon.isFavorite();
						boolean after = !before;
						String action = after ? "add_like_coupon" : "reset_like_coupon";
						logTapEvent(action, AppHelper.getCampaignScreenName(campaign), AppHelper.getCouponScreenName(coupon));
						dataChanged = true;
						coupon.setFavorite(after);
						view.setSelected(after);
						if (after) {
							CmsApi.postCouponFavorite(this, getMallId(), coupon.getId(), null, true);
						} else {
							CmsApi.deleteCouponFavorite(this, getMallId(), coupon.getId(), null, true);
						}
					}
				}
				break;

			case R.id.v_click_item:
				// tag is the variable declared in the btn_favorite case, since all cases of a
				// switch share one scope; it is assigned again here before use.
				tag = view.getTag();
				if (tag instanceof CouponData) {
					String screen = AppHelper.getCampaignScreenName(campaign);
					String btn = AppHelper.getCouponScreenName((CouponData)tag);
					logTapEvent("tap_coupon", screen, btn);
					// Request code 301 links this to the campaign reload in onActivityResult.
					CouponDetailActivity.startWithCoupon(this, 301, (CouponData)tag);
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

		setContentView(R.layout.activity_shop_detail);

		// get PARAM_1
		campaign = (CampaignData)getIntent().getSerializableExtra("extra.PARAM_1");
		// Without a campaign nothing else can be built, so the screen closes before any view
		// setup.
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
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setHasFixedSize(true);

		adapter = new ListItemAdapter(this, R.layout.cell_coupon, R.layout.cell_coupon, coupons);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with the RecyclerView as its parent but not attached, because the adapter
		// places it as its header.
		headerView = inflater.inflate(R.layout.header_code_campaign, recyclerView, false);

		// update header view
		errorText = headerView.findViewById(R.id.tv_err_campaign_code);
		errorText.setVisibility(View.GONE);

		codeInput = headerView.findViewById(R.id.et_campaign_code);
		codeInput.addTextChangedListener(new CodeCampaignTextWatcher(this));

		// The send button starts disabled; the text watcher added above is given this activity.
		View button = headerView.findViewById(R.id.btn_send);
		if (button != null) {
			button.setEnabled(false);
		}

		ImageView iv_image = headerView.findViewById(R.id.iv_image);
		CmsApi.loadImageCached(this, iv_image, campaign.getMainImageUrl(), true);

		TextView tv_body = headerView.findViewById(R.id.tv_body);
		tv_body.setText(ViewUtils.fromHtml(campaign.getBody()));

		campaignLink = campaign.getCouponCodeUrl();
		// tv_link is shown only when the campaign has a coupon code URL.
		int visibility = campaignLink != null ? View.VISIBLE : View.GONE;
		button = headerView.findViewById(R.id.tv_link);
		if (button != null) {
			button.setVisibility(visibility);
		}

		// The sold-out label, code entry and coupon button all start hidden; updateCodeVisibility
		// is the method here that later shows the entry or the sold-out label.
		button = headerView.findViewById(R.id.tv_sold_out);
		if (button != null) {
			button.setVisibility(View.GONE);
		}

		button = headerView.findViewById(R.id.v_campaign_code);
		if (button != null) {
			button.setVisibility(View.GONE);
		}

		button = headerView.findViewById(R.id.btn_coupon);
		if (button != null) {
			button.setVisibility(View.GONE);
		}

		adapter.setHeader(headerView);
		adapter.applySpanSizeLookup(layoutManager);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		// proceeds campaign load process
		int campaignId = campaign.getId();
		swipeRefresh.setRefreshing(true);
		// The campaign passed in already fills the header, but it is requested again from the
		// server and the result goes to CodeCampaignCallback.
		CmsApi.getCampaign(this, getMallId(), campaignId, new CodeCampaignCallback(this), true);
	}
}
