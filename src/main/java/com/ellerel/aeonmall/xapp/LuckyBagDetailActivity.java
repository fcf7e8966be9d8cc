/*
 * Shows one lucky-bag campaign, passed in the launching Intent, as a grid whose first row is a
 * header with the campaign image and body text. A "mall" campaign gets a two-column coupon grid
 * that is filled at once through ticketListener. Any other campaign gets two tabs: the first loads
 * shops by category and the second loads favorited exchange tickets through couponListener. Both
 * callbacks append to couponList and keep paginationLinks. loadMore requests a further page into
 * ticketListener, but only while no refresh is running. Tapping an item opens the ticket list or
 * the ticket detail, and a successful return from the detail reloads whichever view is showing.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;
import com.ellerel.aeonmall.xapp.models.ShopData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.HeaderFooterListAdapter;
import app.adapter.ListItemAdapter;
import app.adapter.LuckyListAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.item.CouponItem;
import app.item.ShopItem;
import app.ui.CategoryLoadCallback;
import app.ui.LuckyBagScrollListener;
import app.ui.LuckyBagTabListener;
import app.ui.LuckyBagUrlClickListener;

/**
 * 商店街ラッキーバッグ詳細画面
 */
public class LuckyBagDetailActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * ラッキーバッグ
     */
    public CampaignData campaign;

    /**
     * ラッキーバッグID
     */
    public int campaignId;

    /**
     * URL opened from the header image. It is set to the lucky-bag URL for mall campaigns and to
     * the announcement URL otherwise, and it must be set before setupAdapter runs, because that
     * method reads it.
     */
    public String imageLink;

    /**
     * リフレッシュ
     */
    public SwipeRefreshLayout swipeLayout;

    public RadioGroup selectorGroup;
    public RecyclerView recyclerView;
    public View headerView;
    public View footerView;
    /**
     * Backs the first tab's shop grid. The list object is final, so switchTab clears it in place
     * rather than replacing it.
     */
    public final List<ShopItem> ticketList = new ArrayList<>();
    public LuckyListAdapter ticketAdapter;
    /**
     * Shared by the mall coupon adapter and the second tab's adapter, and both response callbacks
     * append to it. Each page adds to what is already there: a page of 20 followed by a page of 10
     * leaves 30 items.
     */
    public final List<CouponItem> couponList = new ArrayList<>();
    public ListItemAdapter couponAdapter;

    /**
     * Links from the latest non-empty page. Every load and every response resets it to null first,
     * so it stays null after a failure, a 599 response or an empty page.
     */
    public PaginationLinksData paginationLinks = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_bag);

        // The campaign is serialized into the Intent by the caller. If it is null, the screen
        // finishes below without building any grid.
        campaign = (CampaignData)getIntent().getSerializableExtra("extra.PARAM_1");

        ticketList.clear();
        couponList.clear();

        updateHeader(this);

        View btnBack = findViewById(R.id.btn_back);
        if (btnBack != null) btnBack.setVisibility(View.VISIBLE);

        swipeLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, swipeLayout, null);

        selectorGroup = findViewById(R.id.rg_selector);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new LuckyBagScrollListener(this));

        // Inflated against the RecyclerView for its layout params but not attached. The same
        // header view is handed to every adapter that setupAdapter installs; the footer is only
        // set on the coupon adapter when a page comes back empty.
        headerView  = LayoutInflater.from(this).inflate(R.layout.header_lucky_bag,  recyclerView, false);
        footerView  = LayoutInflater.from(this).inflate(R.layout.footer_lucky_bag,  recyclerView, false);

        if (campaign != null) {
            // ラッキーバック取得済
            if (campaign == null) {
                finish();
            } else {
                campaignId = campaign.getLuckyBagCampaignId();
                // A "mall" campaign hides the tab selector, shows coupons only in two columns and
                // loads them immediately.
                if ("mall".equals(campaign.getLuckyBagType())) {
                    // 商店街はクーポンのみ
                    findViewById(R.id.v_selector).setVisibility(View.GONE);
                    imageLink = campaign.getLuckyBagUrl();
                    couponList.clear();
                    couponAdapter = new ListItemAdapter(
                            this, R.layout.cell_coupon, R.layout.cell_coupon, couponList);
                    setupAdapter(couponAdapter, 2);
                    reloadData();
                } else {
                    // Set before the tab is checked, since checking the tab leads to setupAdapter,
                    // which decides from imageLink whether the header image is clickable.
                    imageLink = campaign.getAnnouncementUrl();
                    findViewById(R.id.v_selector).setVisibility(View.VISIBLE);
                    // Registered before the check below, so that checking the first tab reaches
                    // the listener and triggers the first load.
                    selectorGroup.setOnCheckedChangeListener(new LuckyBagTabListener(this));
                    // 「当選する景品」を選択
                    ((RadioButton)findViewById(R.id.btn_tab1)).setChecked(true);
                }
            }
        } else {
            // Without its campaign there is nothing to show: the screen closes.
            finish();
        }
    }

    /**
     * Empties the coupon grid and drops its footer and pagination, then requests the first page of
     * exchange tickets into ticketListener. It needs couponAdapter, which only the mall path and
     * the second tab create.
     */
    public final void reloadData() {
        paginationLinks = null;
        couponAdapter.clear();
        couponAdapter.setFooter(null);
        couponAdapter.notifyDataSetChanged();
        // With a campaignId of 0 or less, the grid stays empty and no spinner is shown.
        if (campaignId <= 0) return;
        swipeLayout.setRefreshing(true);
        CmsApi.getLuckyBagExchangeTickets(this, getMallId(), campaignId, ticketListener, true);
    }

    /**
     * Rebuilds the grid for the chosen tab with a new adapter and the shared header, so selecting
     * a tab again starts from the first page. Ids other than the two tabs change nothing.
     */
    @SuppressLint("NonConstantResourceId")
    public final void switchTab(int checkedId) {
        switch (checkedId) {
            case R.id.btn_tab1: {
                ticketList.clear();
                ticketAdapter = new LuckyListAdapter(this, ticketList);
                // Shops use one column, coupons two.
                setupAdapter(ticketAdapter, 1);
                paginationLinks = null;
                ticketAdapter.clear();
                ticketAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(true);
                // Unlike the second tab, this request is sent even when campaignId is not
                // positive.
                CmsApi.getLuckyBagShopsByCategory(
                        this, getMallId(), campaignId, new CategoryLoadCallback(this), true);
                break;
            }
            case R.id.btn_tab2: {
                couponList.clear();
                couponAdapter = new ListItemAdapter(
                        this, R.layout.cell_coupon, R.layout.cell_coupon, true, couponList);
                setupAdapter(couponAdapter, 2);
                paginationLinks = null;
                couponAdapter.clear();
                couponAdapter.setFooter(null);
                couponAdapter.notifyDataSetChanged();
                // Returns before the spinner starts, so a campaignId of 0 leaves this tab empty.
                if (campaignId <= 0) return;
                swipeLayout.setRefreshing(true);
                CmsApi.getFavoriteLuckyBagExchangeTickets(this, getMallId(), campaignId, couponListener, true);
                break;
            }
        }
    }

    /**
     * Installs a grid of spanCount columns and lets the adapter set each item's span. It then
     * fills the shared header with the campaign image and body and attaches that header to the
     * adapter. Requires campaign and headerView to be set.
     */
    public final void setupAdapter(HeaderFooterListAdapter<?, ?> adapter, int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        adapter.applySpanSizeLookup(layoutManager);

        // ヘッダー
        View header = headerView;
        ImageView imageView = header.findViewById(R.id.iv_image);
        CmsApi.loadImageCached(this, imageView, campaign.getMainImageUrl(), true);
        if (imageView != null) {
            // An empty string counts as no link, so the image stays unclickable.
            if (imageLink != null && !imageLink.isEmpty()) {
                imageView.setFocusable(true);
                imageView.setClickable(true);
                imageView.setOnClickListener(new LuckyBagUrlClickListener(this));
            }
        }

        ((TextView)header.findViewById(R.id.tv_body)).setText(campaign.getBody());
        adapter.setHeader(headerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * データロードコールバック
     * 交換チケット取得
     */
    public final HttpRequest.ResponseCallback ticketListener = new HttpRequest.ResponseCallback() {
        @Override
        public void onResponse(HttpResponse response) {
            // The spinner is stopped before any branch, so it also stops on failure and on the
            // maintenance status.
            swipeLayout.setRefreshing(false);
            paginationLinks = null;
            // A 599 response opens the maintenance screen and leaves the list untouched.
            if (CmsApi.isStatus599(response)) {
                MaintenanceModeActivity.launch(LuckyBagDetailActivity.this);
                return;
            }
            if (response.isSuccess()) {
                String bodyText = response.getBodyText();
                ExchangeTicketData[] items = ExchangeTicketData.parseExchangeTicketData(bodyText);
                // A null or empty result adds nothing, keeps paginationLinks null and, unlike
                // couponListener, never shows the footer.
                if (items != null && items.length >= 1) {
                    paginationLinks = PaginationLinksData.parse(bodyText);
                    couponList.addAll(Arrays.asList(items));
                    couponAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * データロードコールバック
     * 商店クーポン・ラッキクーポン取得
     */
    public final HttpRequest.ResponseCallback couponListener = new HttpRequest.ResponseCallback() {
        @Override
        public void onResponse(HttpResponse response) {
            swipeLayout.setRefreshing(false);
            paginationLinks = null;
            if (CmsApi.isStatus599(response)) {
                MaintenanceModeActivity.launch(LuckyBagDetailActivity.this);
                return;
            }
            if (response.isSuccess()) {
                String bodyText = response.getBodyText();
                // Uses the list parser, not the single-data parser that ticketListener uses.
                ExchangeTicketData[] items = ExchangeTicketData.parseExchangeTicketList(bodyText);
                if (items != null && items.length >= 1) {
                    // パースして商店クーポン項目にする
                    for (ExchangeTicketData item : items) {
                        ShopData[] shops = item.getShops();
                        if (shops != null && shops.length >= 1) {
                            item.setShop(shops[0]);
                        }
                    }
                    paginationLinks = PaginationLinksData.parse(bodyText);
                    couponList.addAll(Arrays.asList(items));
                    couponAdapter.setFooter(null);
                } else {
                    // 最後まで取得済
                    if (!couponList.isEmpty()) return;
                    couponAdapter.setFooter(footerView);
                }
                // Reached after a non-empty page or after the footer is set.
                couponAdapter.notifyDataSetChanged();
            }
        }
    };

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Views are told apart by id; any id not handled here goes to the base class.
        switch (view.getId()) {
            case R.id.btn_favorite: {
                // お気に入り
                Object tag = view.getTag();
                if (tag instanceof ExchangeTicketData) {
                    // The ticket to toggle is read from the button's tag, and any other tag type
                    // is ignored.
                    AppHelper.toggleExchangeTicket(this, view, getMallId(), campaignId, (ExchangeTicketData)tag);
                }
                break;
            }
            case R.id.v_click_item: {
                // アイテム
                Object tag = view.getTag();
                if (tag instanceof ShopData) {
                    ShopData shop = (ShopData)tag;
                    // Passes the campaign's own id as the second extra, not campaignId.
                    int ticketId = campaign.getId();
                    Intent intent = new Intent(LuckyBagDetailActivity.this, ExchangeTicketListActivity.class);
                    intent.putExtra("extra.PARAM_1", shop);
                    intent.putExtra("extra.PARAM_2", ticketId);
                    startActivity(intent);
                } else if (tag instanceof ExchangeTicketData) {
                    ExchangeTicketData ticket = (ExchangeTicketData)tag;
                    // A sold-out ticket the user does not own does nothing when tapped. An owned
                    // ticket opens even when it is sold out.
                    if (ticket.isOwned() || !ticket.isSoldOut()) {
                        int ticketId = ticket.getId();
                        int luckyBagId = campaign.getId();
                        Intent intent = new Intent(LuckyBagDetailActivity.this, ExchangeTicketDetailActivity.class);
                        intent.putExtra("extra.PARAM_2", ticketId);
                        intent.putExtra("extra.PARAM_3", luckyBagId);
                        // Request code 501 is matched in onActivityResult to refresh this screen.
                        startActivityForResult(intent, 501);
                    }
                }
                break;
            }
            default: {
                super.onClick(view);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 501: {
                if (resultCode == Activity.RESULT_OK) {
                    // Mall campaigns reload the coupon grid. Others rerun switchTab with the
                    // checked button's id, rebuilding that tab from its first page.
                    if ("mall".equals(campaign.getLuckyBagType())) {
                        // 情報を更新
                        reloadData();
                    } else {
                        // 情報を更新
                        switchTab(selectorGroup.getCheckedRadioButtonId());
                    }
                }
                break;
            }
        }
    }

    // 次ページを読み込む
    public static void loadMore(LuckyBagDetailActivity activity, String nextUrl) {
        // A null URL, or a call made while the spinner is running, is ignored, so only one page
        // request is in flight at a time. The page is always delivered to ticketListener,
        // whichever view is showing.
        if (nextUrl != null) {
            SwipeRefreshLayout layout = activity.swipeLayout;
            if (!layout.isRefreshing()) {
                layout.setRefreshing(true);
                CmsApi.getUrl(activity, nextUrl, activity.ticketListener, true);
            }
        }
    }

}
