/*
 * Shows one campaign as a header above a two-column grid of its coupons, and lets the user mark
 * coupons as favourites or open their details. onCreate reads the campaign from the intent. With a
 * campaign, setupViews builds the header and grid and loadCoupons fills the coupons list. Without
 * one, the campaign is requested by ID and the result goes to CampaignDetailCallback. Favourite
 * toggles and an OK result from the coupon detail screen set dataChanged, which onBackPressed
 * hands back to the caller as this screen's result.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ListItemAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.item.CouponItem;
import app.ui.CampaignDetailCallback;
import app.ui.CampaignUrlClickListener;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.CouponData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CampaignDetailActivity extends BaseActivity {
	/* constants */
	public static final int DEFAULT_STATE = 0;

	/* member variables */
	// data fields
	public CampaignData campaign;				// passed by PARAM_1
	/**
	 * Only used when no campaign object arrives in the intent; it defaults to 0 when the extra is
	 * absent.
	 */
	public int campaignId;				// passed by PARAM_2

	// view fields
	public SwipeRefreshLayout swipeRefresh;
	public RecyclerView recyclerView;

	public ListItemAdapter adapter;
	/**
	 * Set by a favourite toggle or by a coupon detail screen that returns OK; it is passed to
	 * finishWithResult when the user goes back.
	 */
	public boolean dataChanged = false;

	/**
	 * The list given to the adapter; loadCoupons replaces its contents and then notifies the
	 * adapter.
	 */
	public final List<CouponItem> coupons = new ArrayList<>();

	/* methods */
	public final void setupViews() {
		// Needs campaign to be non-null, because the header reads its image, title, period and
		// body. The layout manager and adapter are attached only at the end, after the header is
		// in place.
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setHasFixedSize(true);

		adapter = new ListItemAdapter(this, R.layout.cell_coupon, R.layout.cell_coupon, coupons);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// If no inflater is returned, the grid is still set up, just without the campaign header.
		if (inflater != null) {
			// get header by inflater
			View headerView = inflater.inflate(R.layout.header_campaign_detail, recyclerView, false);

			ImageView iv_image = headerView.findViewById(R.id.iv_image);
			CmsApi.loadImageCached(this, iv_image, campaign.getMainImageUrl(), true);
			// The image becomes tappable only when the campaign has an announcement URL; otherwise
			// it stays a plain picture.
			if (iv_image != null && campaign.getAnnouncementUrl() != null) {
				iv_image.setFocusable(true);
				iv_image.setClickable(true);
				iv_image.setOnClickListener(new CampaignUrlClickListener(this));
			}

			TextView tv_title = headerView.findViewById(R.id.tv_title);
			tv_title.setText(campaign.getTitle());

			String period = campaign.getPeriod();
			if (period != null) {
				View v;
				v = headerView.findViewById(R.id.tv_period);
				if (v != null) {
					v.setVisibility(View.VISIBLE);
				}

				// The raw period is wrapped in the lbl_period3_fmt string before it is shown.
				period = getString(R.string.lbl_period3_fmt, period);
				v = headerView.findViewById(R.id.tv_period);
				if (v instanceof TextView) {
					TextView tv_period = (TextView)v;
					tv_period.setText(period);
				}
			} else {
				// Without a period the row is set to GONE, so it takes no space in the header.
				View v = headerView.findViewById(R.id.tv_period);
				if (v != null) {
					v.setVisibility(View.GONE);
				}
			}

			TextView tv_body = headerView.findViewById(R.id.tv_body);
			tv_body.setText(ViewUtils.fromHtml(campaign.getBody()));

			// setup adapter with header view
			adapter.setHeader(headerView);
			// The two-column manager is handed to the adapter here, before it is attached below,
			// so the adapter can apply its span lookup to it.
			adapter.applySpanSizeLookup(layoutManager);
		}

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Shows the spinner, then requests the coupons of this campaign for the current mall; the
	 * callback clears the spinner before it looks at the response.
	 */
	public final void loadCoupons() {
		swipeRefresh.setRefreshing(true);
		CmsApi.getAnnouncementCampaignCoupons(this, getMallId(), campaign.getId(), new HttpRequest.ResponseCallback() {
			@Override
			@SuppressLint("NotifyDataSetChanged")
			public void onResponse(HttpResponse response) {
				swipeRefresh.setRefreshing(false);

				// Status 599 sends the user to the maintenance screen and skips all other
				// handling.
				if (CmsApi.isStatus599(response)) {
					MaintenanceModeActivity.launch(CampaignDetailActivity.this);
					return;
				}

				if (response.isSuccess()) {
					CouponData[] couponArray = CouponData.parseCouponArray(response.getBodyText());
					// A null or empty parse leaves the coupons already shown untouched; only a
					// result with at least one coupon replaces them.
					if (couponArray != null && couponArray.length >= 1) {
						coupons.clear();
						coupons.addAll(Arrays.asList(couponArray));
						adapter.notifyDataSetChanged();
					}
				} else {
					// A failed request closes the whole screen after the toast, not just this
					// load.
					Toast.makeText(CampaignDetailActivity.this, R.string.err_network_data, Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		}, true);
	}

	/* UI event handlers
	 */

	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_back) {
			// Going through onBackPressed means this exit also returns the dataChanged result.
			this.onBackPressed();
		} else if (id == R.id.btn_favorite) {
			Object tag = view.getTag();
			if (tag instanceof CouponData) {
				CouponData coupon = (CouponData)tag;
				// Only with the mall data loaded can it toggle. The flag and the view change before the
				// request is sent, and with a null callback nothing rolls them back if it fails.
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
		} else if (id == R.id.v_click_item) {

			Object tag = view.getTag();
			if (tag instanceof CouponData) {
				String screen = AppHelper.getCampaignScreenName(campaign);
				String btn = AppHelper.getCouponScreenName((CouponData)tag);
				logTapEvent("tap_coupon", screen, btn);
				// Request code 301 matches the check in onActivityResult, which reloads the
				// coupons when the detail screen returns OK.
				CouponDetailActivity.startWithCoupon(this, 301, (CouponData)tag);
			}
		} else {
			super.onClick(view);
		}
	}

	/* Activity logics
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shop_detail);

		// get PARAM_1 and PARAM_2 from Intent
		Intent intent = getIntent();
		campaign = (CampaignData)intent.getSerializableExtra("extra.PARAM_1");
		campaignId = intent.getIntExtra("extra.PARAM_2", 0);
		coupons.clear();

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

		// With a campaign, the views are built and coupons loaded right away; adapter.clear runs
		// before the first load. Without one, the spinner runs while the campaign is fetched by
		// ID.
		if (campaign != null) {
			setupViews();
			adapter.clear();
			loadCoupons();
		} else {
			// proceeds campaign load process
			swipeRefresh.setRefreshing(true);
			CmsApi.getCampaign(this, getMallId(), campaignId, new CampaignDetailCallback(this), true);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only for the coupon detail request started from onClick, and only on RESULT_OK;
		// any other result leaves the list as it is.
		if (requestCode == 301 && resultCode == RESULT_OK) {
			dataChanged = true;
			loadCoupons();
		}
	}

	@Override
	public void onBackPressed() {
		ViewUtils.finishWithResult(this, dataChanged);
	}
}
