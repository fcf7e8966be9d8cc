/*
 * Lists one shop's exchange tickets in a two-column grid with a shop header, and opens a ticket's
 * detail on tap. The shop object comes in "extra.PARAM_1" and a source id in "extra.PARAM_2".
 * loadTickets clears the list and fetches tickets through CmsApi; the response fills the shared
 * tickets list that the adapter displays. It runs on every onResume and again after a detail
 * screen returns RESULT_OK. A scroll listener receives this activity and can read paginationLinks,
 * which each response resets.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.AppUri;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;
import com.ellerel.aeonmall.xapp.models.ShopData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.adapter.ListItemAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.item.CouponItem;
import app.ui.ExchangeTicketListScrollListener;

///
/// 引換券一覧画面
///     収録画面
///         ・ ExchangeTicketListActivity.java
///         ・ activity_shop_detail.xml
///
public class ExchangeTicketListActivity extends BaseActivity {

    // 店舗
    public ShopData shop;
    // 遷移元ID
    public int sourceId = -1;
    // スワイプビュー
    public SwipeRefreshLayout swipeLayout;
    // リクライクルビュー
    public RecyclerView recyclerView;
    // ヘッダ
    public View headerView;
    // リストデータ
    public ListItemAdapter adapter;
    // リストデータ(引換券一覧)
    public final List<CouponItem> tickets = new ArrayList<>();
    // リストのページ情報
    public PaginationLinksData paginationLinks = null;


    ///
    /// Android イベント
    ///

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);

        final Intent intent = getIntent();
        // Both the mall and the shop are required; without either the screen closes before any
        // view is set up.
        this.shop = (ShopData) intent.getSerializableExtra("extra.PARAM_1");
        this.sourceId = intent.getIntExtra("extra.PARAM_2", -1);

        if (app.mallData == null || this.shop == null) {
            finish();
            return;
        }

        updateHeader(this);
        {
            final View backButton = findViewById(R.id.btn_back);
            if (backButton != null) {
                backButton.setVisibility(android.view.View.VISIBLE);
            }
        }

        this.swipeLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, swipeLayout, null);
        this.recyclerView = findViewById(R.id.recyclerView);

        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addOnScrollListener(new ExchangeTicketListScrollListener(this));

        // Two columns; the adapter's span lookup sets the cell widths, so it must be applied to
        // this manager before it is attached.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The adapter is built on the tickets field itself, so clearing and refilling that list
        // and notifying changes the grid.
        this.adapter = new ListItemAdapter(this, R.layout.cell_coupon, R.layout.cell_coupon, true, tickets);
        this.adapter.applySpanSizeLookup(layoutManager);

        recyclerView.setLayoutManager(layoutManager);

        // ヘッダ
        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is optional: if no inflater is available the grid shows tickets with no
        // header.
        if (layoutInflater != null) {

            this.headerView = layoutInflater.inflate(R.layout.header_exchange_ticket, this.recyclerView, false);
            String name = this.shop.getName();
            View titleView = this.headerView.findViewById(R.id.tv_title);
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(name);
            }

            // 引換券バーナー
            ImageView imageView = this.headerView.findViewById(R.id.iv_image);
            CmsApi.loadImageCached(this, imageView, this.shop.getLuckyBagImageUrl(), true);
            // 店舗ロゴ
            imageView = this.headerView.findViewById(R.id.iv_logo);
            CmsApi.loadImageCached(this, imageView, this.shop.getLogoUrl(), true);
            // 引換券URL
            if (this.shop.getLuckyBagUrl() == null) {
                View view = this.headerView.findViewById(R.id.tv_url);
                if (view != null) {
                    view.setVisibility(android.view.View.GONE);
                }
            }

            this.adapter.setHeader(this.headerView);
        }

        this.recyclerView.setAdapter(this.adapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 501 is the code used to start the detail screen from a ticket cell.
        switch (requestCode) {
            case 501:
                // 引換券詳細からの戻り
                if (resultCode == RESULT_OK) {
                    // onActivityResult runs before onResume, so this call starts the load and sets
                    // the spinner; the onResume call then returns early instead of fetching twice.
                    loadTickets(getMallId(), shop.getId(), this.sourceId);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps sold-out and favorite states current after returning
        // from other screens.
        loadTickets(getMallId(), this.shop.getId(), this.sourceId);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_click_item: // 引換券セル
                if (app.mallData == null) {
                    return; // not set Mall ?
                }

                Object item = view.getTag();
                if (item instanceof ExchangeTicketData) {
                    ExchangeTicketData ticket = (ExchangeTicketData) item;
                    // Sold-out tickets are not opened; the tap does nothing.
                    if (!ticket.isSoldOut()) {
                        logTapEvent("tap_exchange_ticket_by_shop", String.format(Locale.getDefault(), "ショップ別引換券一覧\"%d\"\"%s\"", this.shop.getId(), this.shop.getName()), AppHelper.getExchangeTicketScreenName(ticket));
                        // 引換券詳細
                        Intent intent = new Intent(this, ExchangeTicketDetailActivity.class);
                        // The ticket id goes in PARAM_2 and the source id in PARAM_3, the keys the
                        // detail screen reads.
                        intent.putExtra("extra.PARAM_2", ticket.getId());
                        intent.putExtra("extra.PARAM_3", this.sourceId);
                        startActivityForResult(intent, 501);
                    }
                }
                break;

            case R.id.tv_url: // 引換券URL
                String url = this.shop.getLuckyBagUrl();
                if (url != null) {
                    AppHelper.handleAppUri(this, new AppUri(url));
                }
                break;

            case R.id.btn_favorite: // お気に入りボタン
                // The favorite button carries its ticket in the view tag, so any cell's button
                // toggles its own ticket.
                item = view.getTag();
                if (item instanceof ExchangeTicketData) {
                    AppHelper.toggleExchangeTicket(this, view, getMallId(), this.sourceId, (ExchangeTicketData) item);
                }
                break;
            
            default:
                super.onClick(view);
                break;
        }
    }


    ///
    /// 内部実装
    ///

    /**
     * 引換券リスト取得
     */
    public final void loadTickets(int mallId, int shopId, int exchangeShopId) {
        // スワイプリフレッシュ中は処理しない
        if (this.swipeLayout.isRefreshing()) {
            return;
        }

        // 表示を消去
        adapter.clear();
        this.paginationLinks = null;
        this.swipeLayout.setRefreshing(true);

        // API経由で引換券を取得する
        CmsApi.getShopExchangeTickets(this, mallId, shopId, exchangeShopId, new HttpRequest.ResponseCallback() {

            @Override
            public void onResponse(HttpResponse response) {
                swipeLayout.setRefreshing(false);
                // Pagination is reset on every response, so only a successful, non-empty page sets
                // it again.
                paginationLinks = null;

                if (CmsApi.isStatus599(response)) {
                    MaintenanceModeActivity.launch(ExchangeTicketListActivity.this);
                    return;
                }

                if (response.isSuccess()) {
                    final String body = response.getBodyText();
                    if (body != null) {
                        // JSON解析
                        ExchangeTicketData[] tickets = ExchangeTicketData.parseExchangeTicketData(body);
                        // A null or empty array keeps the list as cleared above, with no message.
                        if (tickets != null && tickets.length >= 1) {
                            // 引換券に店舗を追加
                            for (ExchangeTicketData ticket : tickets) {
                                // Each ticket gets this screen's shop attached, since the response
                                // is parsed from the ticket data alone.
                                ticket.setShop(shop);
                            }

                            // ページ情報
                            paginationLinks = PaginationLinksData.parse(body);

                            // 更新
                            adapter.clear();
                            // The list is cleared again here because the adapter displays this
                            // same list and the response may arrive after other changes.
                            ExchangeTicketListActivity.this.tickets.clear();
                            ExchangeTicketListActivity.this.tickets.addAll(Arrays.asList(tickets));
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // 失敗
                    AppHelper.showToast(ExchangeTicketListActivity.this, (response.statusCode == 404 ? R.string.err_invalid_shop : R.string.err_network_data));
                    finish();
                }
            }
        }, true);
    }
}
