/*
 * Shows one shop's details as a header above a two-column grid, filled with the shop's news or,
 * when the news list comes back empty, with its coupons. The shop arrives either as a serialized
 * extra, which is bound at once, or as an id that is fetched through ShopDetailCallback.
 * bindHeader builds the header and then calls loadNews, whose callback can chain once into
 * loadCoupons. Favorite toggles and OK results from detail screens set favoriteChanged, which
 * onBackPressed returns to the caller.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ListItemAdapter;
import app.adapter.MallLogoAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.ui.ShopDetailCallback;
import app.ui.ShopDetailScrollListener;
import app.ui.ShopDetailSpanLookup;
import app.util.DateUtils;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CouponData;
import com.ellerel.aeonmall.xapp.models.ImageData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;
import com.ellerel.aeonmall.xapp.models.ShopData;
import com.ellerel.aeonmall.xapp.models.ShopNewsData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.item.CouponItem;

public class ShopDetailActivity extends BaseActivity
{
	/**
	 * Only the id is passed, so onCreate takes the fetch path; the caller later gets
	 * favoriteChanged back through requestCode.
	 */
	public static void launch(Activity from, int requestCode, int shopId) {
		Intent intent = new Intent(from, ShopDetailActivity.class);
		intent.putExtra("extra.PARAM_2", shopId);
		from.startActivityForResult(intent, requestCode);
	}

	public RecyclerView recyclerView;
	public SwipeRefreshLayout swipeRefresh;
	public ShopData shop;
	/**
	 * -1 means no id was given; any id below 1 makes onCreate finish the activity.
	 */
	public int shopId = -1;
	public ListItemAdapter adapter;
	/**
	 * Set by coupon favorite toggles and by OK results from the news and coupon detail screens,
	 * then reported by onBackPressed.
	 */
	public boolean favoriteChanged = false;

	/**
	 * Handed to the adapter at construction; news and coupon entries are added to it through
	 * adapter.addAll.
	 */
	public final List<CouponItem> items = new ArrayList<>();
	/**
	 * True until the news request comes back empty; it lets the switch to coupons happen only once
	 * per load.
	 */
	public boolean newsPending = true;
	/**
	 * Links of the last non-empty news page; cleared before each load and at the start of each
	 * response.
	 */
	public PaginationLinksData newsLinks = null;
	/**
	 * Links of the last non-empty coupon page, reset the same way by loadCoupons and
	 * couponCallback.
	 */
	public PaginationLinksData couponLinks = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detail);

		// A full ShopData extra skips the network fetch; only when it is missing is the id extra
		// read.
		this.shop = (ShopData) getIntent().getSerializableExtra("extra.PARAM_1");
		if (shop == null) {
			this.shopId = getIntent().getIntExtra("extra.PARAM_2", -1);
		}

		updateHeader(this);
		View btn_back = findViewById(R.id.btn_back);
		if (btn_back != null) {
			btn_back.setVisibility(View.VISIBLE);
		}
		SwipeRefreshLayout srl = findViewById(R.id.swipe_layout);
		this.swipeRefresh = srl;
		AppHelper.setupSwipeRefresh(this, srl, null);

		RecyclerView rv = findViewById(R.id.recyclerView);
		this.recyclerView = rv;
		rv.setHasFixedSize(true);
		rv.addOnScrollListener(new ShopDetailScrollListener(this));

		// Coupons use the coupon cell layout and news entries use the second news cell layout.
		ListItemAdapter adapter = new ListItemAdapter(this, R.layout.cell_coupon, R.layout.cell_shop_news2, items);
		this.adapter = adapter;

		// Two columns; ShopDetailSpanLookup gets the activity so it can pick spans from its state.
		final GridLayoutManager layout_manager = new GridLayoutManager(this, 2);
		layout_manager.setSpanSizeLookup(new ShopDetailSpanLookup(this));
		rv.setLayoutManager(layout_manager);
		rv.setAdapter(adapter);

		if (shop != null) {
			// Bind static header view.
			bindHeader();
		}
		else if (shopId >= 1) {
			// Load shop detail and create header view.
			swipeRefresh.setRefreshing(true);
			// The spinner shows while the shop loads; the header is built later from the fetched
			// data.
			CmsApi.getShop(this, getMallId(), shopId, new ShopDetailCallback(this), true);
		}
		else {
			// With neither a shop nor a usable id there is nothing to show.
			finish();
		}
	}

	public final void bindHeader()
	{
		ShopData shop = this.shop;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// If no inflater is available the header is skipped, but news is still loaded below.
		if (inflater != null)
		{
			// The RecyclerView is passed for layout parameters only; adapter.setHeader attaches
			// the view.
			View v = inflater.inflate(R.layout.header_shop_detail, recyclerView, false);
			ViewUtils.setChildVisibility(v, R.id.btn_navigation, app.mallProperty.isShopNavigation() ? View.VISIBLE : View.GONE);

			TextView tv_title = v.findViewById(R.id.tv_title);
			TextView tv_business_time = v.findViewById(R.id.tv_business_time);
			// Both rows start hidden and are shown below only when the shop has text for them.
			tv_business_time.setVisibility(View.GONE);
			TextView tv_floor = v.findViewById(R.id.tv_floor);
			TextView tv_category = v.findViewById(R.id.tv_category);
			TextView tv_telephone = v.findViewById(R.id.tv_telephone);
			tv_telephone.setVisibility(View.GONE);
			TextView tv_comment = v.findViewById(R.id.tv_comment);
			ImageView iv_image = v.findViewById(R.id.iv_image);
			ImageButton btn_favorite = v.findViewById(R.id.btn_favorite);
			RecyclerView rv_icons = v.findViewById(R.id.rv_icons);
			RecyclerView rv_images = v.findViewById(R.id.rv_images);
			final View v_images = v.findViewById(R.id.v_images);
			// Lets links inside the HTML description respond to taps.
			tv_comment.setMovementMethod(LinkMovementMethod.getInstance());

			if (shop != null) {
				tv_title.setText(shop.getName());
				String address = AppHelper.getShopAddress(this, shop);
				String floor = shop.getFloorMapNumber();
				if (!DateUtils.isNullOrEmpty(floor)) {
					// For example, address "2F East" and floor "205" become "2F East［205］".
					address = String.format("%s［%s］", address, floor);
				}
				tv_floor.setText(address);
				// The detail is joined only when the shop has one, so a missing detail shows no "null".
				String categoryDetail = shop.getCategoryDetail();
				// For example, names "Fashion" with detail "Shoes" give "Fashion / Shoes".
				tv_category.setText(DateUtils.isNullOrEmpty(categoryDetail) ? shop.getCategoryNames()
						: String.format("%s / %s", shop.getCategoryNames(), categoryDetail));

				String businessTime = shop.getBusinessHour();
				if (businessTime != null && !businessTime.isEmpty()) {
					tv_business_time.setText(businessTime);
					tv_business_time.setVisibility(View.VISIBLE);
				}
				else {
					tv_business_time.setVisibility(View.GONE);
				}

				String telephone = shop.getPhoneNumbersText();
				if (telephone != null && !telephone.isEmpty()) {
					tv_telephone.setText(telephone);
					tv_telephone.setVisibility(View.VISIBLE);
				}
				else {
					tv_telephone.setVisibility(View.GONE);
				}

				tv_comment.setText(ViewUtils.fromHtml(shop.getDescription()));
				btn_favorite.setSelected(shop.isFavorite());

				CmsApi.loadImageCached(this, iv_image, shop.getLogoUrl(), true);

				MallLogoAdapter icon_adapter = new MallLogoAdapter(this, R.layout.cell_image_icon, shop.getIcons(), true);
				rv_icons.setAdapter(icon_adapter);

				ImageData[] images = shop.getImages();
				// The image strip is hidden when the array is null or empty.
				if (images != null && images.length >= 1) {
					v_images.setVisibility(View.VISIBLE);
					MallLogoAdapter image_adapter = new MallLogoAdapter(this, R.layout.cell_image_match_height, images);
					rv_images.setAdapter(image_adapter);
				}
				else {
					v_images.setVisibility(View.GONE);
				}
			}
			adapter.setHeader(v);
		}
		loadNews();
	}

	public final void loadNews()
	{
		if (shop != null) {
			// Clearing the list and paging state makes a reload restart from the first news page,
			// with the coupon fallback armed again.
			adapter.clear();
			newsPending = true;
			newsLinks = null;
			couponLinks = null;
			swipeRefresh.setRefreshing(true);
			CmsApi.getShopAnnouncementsByShop(this, getMallId(), shop.getId(), newsCallback, true);
		}
	}

	@SuppressLint({"NonConstantResourceId"})
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id) {
			case R.id.btn_back:
				onBackPressed();
				break;

			case R.id.v_click_item: {
				// A news or coupon item is clicked.
				// Item taps do nothing until the mall data has loaded.
				if (app.mallData == null) {
					break;
				}
				Object tag_data = v.getTag();
				if (tag_data instanceof ShopNewsData) {
					ShopNewsData d = (ShopNewsData) tag_data;
					ShopData s = d.getShop();
					if (s != null) {
						// The analytics label carries shop id and name, then news id and title.
						String tag = String.format(Locale.getDefault(), "ショップニュース詳細\"%d\"\"%s\"\"%d\"\"%s\"", s.getId(), s.getName(), d.getId(), d.getTitle());
						logTapEvent("tap_news", shopLabel(s), tag);
					}
					// Request code 309 is checked in onActivityResult to reload the list.
					NewsDetailActivity.startForResult(this, 309, 0, d.getId());
				}
				else if (tag_data instanceof CouponData) {
					// Request code 301 is checked in onActivityResult like the news code.
					CouponDetailActivity.startWithCoupon(this, 301, (CouponData) tag_data);
				}
			}
			break;

			case R.id.btn_favorite: {
				// Add/Remove favorite coupon or shop.
				Object tag_data = v.getTag();
				if (tag_data instanceof CouponData) {
					CouponData cd = (CouponData) tag_data;
					if (cd != null && app.mallData != null) {
						// The model and button flip at once; the request has no callback, so its
						// result is not checked here.
						boolean fav = !cd.isFavorite();
						if (fav) {
							CmsApi.postCouponFavorite(this, getMallId(), cd.getId(), null, true);
						}
						else {
							CmsApi.deleteCouponFavorite(this, getMallId(), cd.getId(), null, true);
						}
						cd.setFavorite(fav);
						v.setSelected(fav);
						favoriteChanged = true;
					}
				}
				else if (app.mallData != null && shop != null) {
					boolean fav = !shop.isFavorite();
					if (fav) {
						CmsApi.postShopFavorite(this, getMallId(), shop.getId(), null, true);
					}
					else {
						CmsApi.deleteShopFavorite(this, getMallId(), shop.getId(), null, true);
					}
					shop.setFavorite(fav);
					v.setSelected(fav);
				}
			}
			break;

			case R.id.btn_navigation:
				// Start shop navigation.
				if (shop != null) {
					String tag = String.format(Locale.getDefault(), "ショップナビ\"%d\"\"%s\"\"位置情報未取得\"", shop.getId(), shop.getName());
					// The navigation event uses the same shop label as news taps.
					logTapEvent("tap_navi", shopLabel(shop), tag);
					ShopNavigationActivity.start(this, shop);
				}
				break;

			default:
				super.onClick(v);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// An OK result from either detail screen may have changed favorites, so the flag is set
		// and the list reloaded.
		if ((requestCode == 301 || requestCode == 309) && resultCode == RESULT_OK) {
			favoriteChanged = true;
			loadNews();
		}
	}

	@Override
	public void onBackPressed()
	{
		// The result tells the caller whether any favorite changed while this screen was open.
		ViewUtils.finishWithResult(this, favoriteChanged);
	}

	public final HttpRequest.ResponseCallback newsCallback = new HttpRequest.ResponseCallback()
	{
		@Override
		public void onResponse(HttpResponse response)
		{
			// The spinner stops and the links are cleared before parsing, so a failed or empty
			// page leaves newsLinks null.
			swipeRefresh.setRefreshing(false);
			newsLinks = null;
			// The maintenance check runs before the success check, so a 599 opens the maintenance
			// screen and nothing else.
			if (CmsApi.isStatus599(response)) {
				MaintenanceModeActivity.launch(ShopDetailActivity.this);
				return;
			}
			if (response.isSuccess()) {
				String body = response.getBodyText();
				if (body != null) {
					ShopNewsData.ResponseData d = ShopNewsData.parseResponse(body);
					if (d != null) {
						ShopNewsData[] ds = d.data;
						if (ds != null) {
							if (ds.length == 0) {
								// For a shop with no news, the first response is empty,
								// newsPending goes false and coupons are requested; later empty
								// pages do nothing.
								if (newsPending) {
									newsPending = false;
									loadCoupons(ShopDetailActivity.this);
								}
							}
							else {
								newsLinks = d.links;
								adapter.addAll(ds);
							}
						}
					}
				}
			}
			else {
				// A 404 means the shop is invalid; any other failure shows a network error, and
				// both close the screen.
				int id = (response.statusCode == 404) ? R.string.err_invalid_shop : R.string.err_network_data;
				Toast.makeText(ShopDetailActivity.this, id, Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	};

	public final HttpRequest.ResponseCallback couponCallback = new HttpRequest.ResponseCallback()
	{
		@Override
		public void onResponse(HttpResponse response)
		{
			// Coupon failures are silent, and the list keeps whatever news or coupons it already
			// has.
			swipeRefresh.setRefreshing(false);
			couponLinks = null;
			if (CmsApi.isStatus599(response)) {
				MaintenanceModeActivity.launch(ShopDetailActivity.this);
				return;
			}
			if (response.isSuccess()) {
				String s = response.getBodyText();
				CouponData.ResponseData d = CouponData.parseCouponResponse(s);
				if (d != null) {
					CouponData[] ds = d.data;
					// An empty coupon page leaves couponLinks null and adds nothing.
					if (ds != null && ds.length >= 1) {
						couponLinks = d.links;
						adapter.addAll(ds);
					}
				}
			}
		}
	};

	/**
	 * Clearing newsPending here keeps a later empty news response from requesting coupons a second
	 * time.
	 */
	public static void loadCoupons(ShopDetailActivity activity)
	{
		if (activity.shop != null) {
			activity.newsPending = false;
			activity.couponLinks = null;
			activity.swipeRefresh.setRefreshing(true);
			CmsApi.getCouponsByShop(activity, activity.getMallId(), activity.shop.getId(), activity.couponCallback, true);
		}
	}

	public final String shopLabel(ShopData s) {
		// With a null shop the label falls back to the bare text without id or name.
		return s != null ? String.format(Locale.getDefault(),"ショップ詳細\"%d\"\"%s\"", s.getId(), s.getName()) : "ショップ詳細";
	}
}
