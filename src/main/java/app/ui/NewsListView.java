/*
 * Drives a two-tab news list inside a given root view, with event news as tab 0 and shop news as
 * tab 1, plus pull-to-refresh and endless scrolling. switchTab resets the list and adapter and,
 * once mall is set, loads the first page. The scroll listener loads later pages through
 * NewsListCallback using the stored paginationLinks. Both paths share parseAndShowNews, which
 * appends items and stores the next links. The spinner's refreshing state doubles as the in-flight
 * flag, and the tab buttons stay disabled while a request runs.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.EventAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.item.CouponItem;

import com.aeonmall.shopping_app.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.BaseActivity;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.models.EventNewsData;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;
import com.ellerel.aeonmall.xapp.models.ShopNewsData;

import java.util.ArrayList;
import java.util.List;

// --------------------------------------------------------------------------------------------
// お知らせ一覧ビュー
// --------------------------------------------------------------------------------------------
public class NewsListView {
    public final Activity activity;
    public final Context context;
    public final View rootView;
    public final SwipeRefreshLayout swipeLayout;
    public final TextView noInformationText;
    public final RecyclerView recyclerView;
    public final RadioButton eventTabButton;
    public final RadioButton shopNewsTabButton;
    /**
     * Backing list handed to each new EventAdapter; switchTab and its callback clear it before
     * reloading.
     */
    public final List<CouponItem> items = new ArrayList<>();
    public EventAdapter adapter;
    /**
     * Must be set by the caller before switchTab or paging does anything; while it is null,
     * switchTab only resets the list.
     */
    public MallData mall;
    /**
     * Links of the last page shown; null means scrolling to the bottom loads no further page.
     */
    public PaginationLinksData paginationLinks = null;

    /**
     * Tab whose data was last loaded successfully, read by NewsListCallback to pick the parser.
     * The constructor argument does not set it, so it stays -1 until a switchTab response returns
     * items.
     */
    public int tabType = -1;

    // ---------------------------------------------------------------------------------------------
    // インスタンスを初期化
    // ---------------------------------------------------------------------------------------------
    public NewsListView(@NonNull Activity activity, @NonNull View rootView, int tabType) {
        this.activity = activity;
        this.context = activity;
        this.rootView = rootView;

        swipeLayout = rootView.findViewById(R.id.swipe_layout);
        // Pull-to-refresh reloads the checked tab from its first page.
        AppHelper.setupSwipeRefresh(activity, swipeLayout, () -> {
            NewsListView.this.refreshCurrentTab();
        });

        noInformationText = rootView.findViewById(R.id.tv_no_information);
        noInformationText.setText(R.string.msg_no_news);
        // INVISIBLE rather than GONE keeps the text's layout space reserved.
        noInformationText.setVisibility(View.INVISIBLE);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page is requested only at the bottom edge with a next URL, a mall and
                // no request already running, so repeated scroll events at the bottom do not stack
                // requests.
                if (!recyclerView.canScrollVertically(1) && paginationLinks != null) {
                    String url = paginationLinks.getNextPage();
                    if (url != null && mall != null && !swipeLayout.isRefreshing()) {
                        // Disabling the tabs and starting the spinner before the request marks it
                        // in flight; NewsListCallback undoes both.
                        setTabsEnabled(false);
                        swipeLayout.setRefreshing(true);
                        CmsApi.getUrl(context, url, new NewsListCallback(NewsListView.this), true);
                    }
                }
            }
        });

        eventTabButton = rootView.findViewById(R.id.btn_tab1);
        eventTabButton.setText(R.string.lbl_events);
        shopNewsTabButton = rootView.findViewById(R.id.btn_tab2);
        shopNewsTabButton.setText(R.string.lbl_shop_news);
        // The initial tab is checked before the listeners are attached, so construction neither
        // logs a tap nor starts a load; the first load needs a later switchTab or
        // refreshCurrentTab call.
        if (tabType == 1) {
            shopNewsTabButton.setChecked(true);
        } else {
            eventTabButton.setChecked(true);
        }

        eventTabButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compound, boolean checked) {
                if (checked) {
                    Activity act = NewsListView.this.activity;
                    // The tap is logged only when the host is a BaseActivity; the tab switch
                    // happens regardless.
                    if (act instanceof BaseActivity) {
                        ((BaseActivity) act).logTapEvent("tap_tab",
                                "\u30b7\u30e7\u30c3\u30d7\u30cb\u30e5\u30fc\u30b9\u4e00\u89a7",
                                "\u30a4\u30d9\u30f3\u30c8\u30cb\u30e5\u30fc\u30b9");
                    }
                    // Runs only for the button that became checked, so one tap triggers one
                    // switchTab even though both buttons get a change event.
                    switchTab(0);
                }
            }
        });

        shopNewsTabButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compound, boolean checked) {
                if (checked) {
                    Activity act = NewsListView.this.activity;
                    if (act instanceof BaseActivity) {
                        ((BaseActivity) act).logTapEvent("tap_tab",
                                "\u30a4\u30d9\u30f3\u30c8\u30cb\u30e5\u30fc\u30b9\u4e00\u89a7",
                                "\u30b7\u30e7\u30c3\u30d7\u30cb\u30e5\u30fc\u30b9");
                    }
                    switchTab(1);
                }
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // タブボタンの有効/無効を設定
    // ---------------------------------------------------------------------------------------------
    public final void setTabsEnabled(boolean enabled) {
        eventTabButton.setEnabled(enabled);
        shopNewsTabButton.setEnabled(enabled);
    }

    // ---------------------------------------------------------------------------------------------
    // このタブを再取得
    // ---------------------------------------------------------------------------------------------
    public final void refreshCurrentTab() {
        // Does nothing if neither tab button is checked.
        if (eventTabButton.isChecked()) {
            switchTab(0);  // Event news tab: 0
        } else if (shopNewsTabButton.isChecked()) {
            switchTab(1);  // Shop news tab: 1
        }
    }

    // ---------------------------------------------------------------------------------------------
    // タブに含まれるアイテム一覧を読み込む
    // ---------------------------------------------------------------------------------------------
    public final void switchTab(final int tab) {
        int layoutId;
        // The reset happens even without a mall, so switching tabs always empties the list and
        // swaps the cell layout.
        items.clear();

        // Tab 1 uses the shop-news cell layout; any other value, including 0, uses the event-news
        // layout.
        layoutId = (tab == 1) ? R.layout.cell_shop_news : R.layout.cell_event_news;
        adapter = new EventAdapter(activity, layoutId, items);
        recyclerView.setAdapter(adapter);
        noInformationText.setVisibility(View.INVISIBLE);

        if (mall == null) {
            return;
        }

        // Cleared before the request so the scroll listener cannot page through the previous tab's
        // links meanwhile.
        paginationLinks = null;
        setTabsEnabled(false);
        swipeLayout.setRefreshing(true);

        final int mallId = mall.getId();
        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                swipeLayout.setRefreshing(false);
                paginationLinks = null;
                eventTabButton.setEnabled(true);
                shopNewsTabButton.setEnabled(true);
                // The list is cleared again on response, dropping anything added since the request
                // started, before the first page is parsed.
                items.clear();

                if (response.isSuccess()) {
                    // tabType changes only when the response holds at least one item. A failed
                    // parse or an empty page shows the no-information text, while an HTTP failure
                    // shows nothing extra.
                    if (NewsListView.parseAndShowNews(NewsListView.this, tab, response.getBodyText())) {
                        tabType = tab;
                    } else {
                        noInformationText.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        // Tab 1 requests shop announcements; every other value requests event announcements with a
        // null third argument.
        if (tab == 1) {
            // Shop news tab
            CmsApi.getMallShopAnnouncements(context, mallId, callback, true);
        } else {
            // Event news tab
            CmsApi.getEventAnnouncements(context, mallId, null, callback, true);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // JSON応答を解析し、見つかったニュースを画面に表示
    // ---------------------------------------------------------------------------------------------
    public static boolean parseAndShowNews(@NonNull NewsListView newsList, int tab, String responseBody) {
        // Returns true only when the response holds at least one item for tab 0 or 1; any other
        // tab value, including the initial -1, falls through to the reset at the end.
        if (tab == 0) {
            // Event news tab
            EventNewsData.ResponseData response;
            // A null or empty body and malformed JSON both end as a null response, so the method
            // returns false instead of throwing.
            if (responseBody != null && !responseBody.isEmpty()) {
                try {
                    response = new Gson().fromJson(responseBody, EventNewsData.ResponseData.class);
                } catch (JsonSyntaxException ex) {
                    response = null;
                }
            } else {
                response = null;
            }
            if (response != null) {
                EventNewsData[] eventNewsItems = response.data;
                if (eventNewsItems != null && eventNewsItems.length >= 1) {
                    // Links are taken as given, so a null links object from the server ends
                    // paging.
                    newsList.paginationLinks = response.links;
                    newsList.adapter.addAll(eventNewsItems);
                    return true;
                }
            }
        } else if (tab == 1) {
            // Shop news tab
            ShopNewsData.ResponseData response = ShopNewsData.parseResponse(responseBody);
            if (response != null) {
                ShopNewsData[] newsItems = response.data;
                if (newsItems != null && newsItems.length >= 1) {
                    newsList.paginationLinks = response.links;
                    newsList.adapter.addAll(newsItems);
                    return true;
                }
            }
        }
        // Clearing the links on every failure path stops the scroll listener from requesting more
        // pages.
        newsList.paginationLinks = null;
        return false;
    }
}
