/*
 * Drives a two-column grid that mixes gift certificates, exchange tickets and coupons for one
 * mall, filtered by a row of radio-button tabs. reload() clears the list and starts a chain of
 * requests. The voucher callback pages through certificates, then the exchange-ticket callback
 * pages through tickets, then the coupon callback pages through coupons and collects their tag
 * ids. Each page is appended to items, and visibleItems is rebuilt from whichever tab is checked.
 * loginListener flips the adapter's showWaonMask flag when the login state derived from the app's
 * time updates changes.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CouponData;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;
import com.ellerel.aeonmall.xapp.models.IdNameData;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;
import com.ellerel.aeonmall.xapp.models.VoucherData;

import com.google.gson.JsonSyntaxException;

import app.adapter.ListItemAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.ui.CategoryTabsCallback;
import app.ui.TabScrollRunnable;
import app.util.ViewUtils;

import app.item.CouponItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CouponListPresenter {
    public final Activity activity;
    public final Context context;

    public final View rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final HorizontalScrollView selectorScroll;
    public final RadioGroup selectorGroup;
    public final TextView emptyText;
    public final ListItemAdapter adapter;

    public MallData mall;
    public final MyApplication app;

    /**
     * reload() requests the coupon tags only while this is still null.
     */
    public IdNameData[] categories = null;
    /**
     * Distinct tag ids seen across every coupon page of the current load. It is cleared just
     * before the first coupon request and decides which tag tabs stay visible.
     */
    public final List<Integer> taggedIds = new ArrayList<>();

    /**
     * Login state derived from loginListener. It starts false, so the adapter's mask starts off.
     */
    public boolean loggedIn = false;
    /**
     * Every item fetched in the current load, in arrival order.
     */
    public final List<CouponItem> items = new ArrayList<>();
    /**
     * Passed to the adapter as its backing list, so it is cleared and refilled in place, never
     * replaced.
     */
    public final List<CouponItem> visibleItems = new ArrayList<>();

    public CouponListPresenter(Activity activity, View view) {
        this.activity = activity;
        this.context = activity;
        this.rootView = view;
        this.app = (MyApplication) activity.getApplication();

        swipeRefresh = view.findViewById(R.id.swipe_layout);
        // Pull-to-refresh reloads without forcing the first tab.
        AppHelper.setupSwipeRefresh(activity, swipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload(false);
            }
        });

        selectorScroll = view.findViewById(R.id.hsv_selector);

        selectorGroup = view.findViewById(R.id.rg_selector);
        selectorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Acts only when the newly checked button really is checked, then logs the tap,
                // scrolls the tab into view and refilters the grid.
                if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
                    if (CouponListPresenter.this.activity instanceof BaseActivity) {
                        switch (checkedId) {
                            case R.id.btn_tab1:
                                ((BaseActivity) CouponListPresenter.this.activity).logTapEvent("tap_tab", "クーポン/お買物券/引換券一覧", "お気に入り一覧");
                                break;
                            case R.id.btn_tab2:
                                ((BaseActivity) CouponListPresenter.this.activity).logTapEvent("tap_tab", "お気に入り一覧", "クーポン/お買物券/引換券一覧");
                                break;
                            default:
                                break;
                        }
                    }

                    HorizontalScrollView selectorScroll = CouponListPresenter.this.selectorScroll;
                    // The scroll is posted only after the scroll view has been laid out with a
                    // non-zero width.
                    if (selectorScroll != null && selectorScroll.getWidth() > 0) {
                        CouponListPresenter.this.selectorScroll.post(new TabScrollRunnable(CouponListPresenter.this, checkedId));
                    }
                    // Refiltering must come before the empty text is updated, because the message
                    // depends on whether visibleItems ended up empty.
                    rebuildVisibleItems();
                    updateEmptyText(CouponListPresenter.this);
                }
            }
        });

        emptyText = view.findViewById(R.id.tv_no_information);
        emptyText.setText((CharSequence)null);

        RecyclerView listView = view.findViewById(R.id.recyclerView);
        listView.setLayoutManager(new GridLayoutManager(activity, 2));
        listView.setHasFixedSize(true);

        items.clear();
        visibleItems.clear();

        adapter = new ListItemAdapter(activity, R.layout.cell_coupon, R.layout.cell_voucher, visibleItems);
        // loggedIn is still false here, so the mask stays off until loginListener reports a login.
        adapter.showWaonMask = loggedIn;
        listView.setAdapter(adapter);

        app.timeListeners.add(loginListener);
    }

    public final MyApplication.TimeListener loginListener = new MyApplication.TimeListener() {
        @Override
        public void onTime(long time) {
            // A time of -10 is ignored, any non-negative time counts as logged in, and any other
            // negative value counts as logged out. For example, -1 arriving after 5 flips loggedIn
            // from true to false.
            if (time != -10) {
                boolean loggedIn = (time >= 0);
                if (CouponListPresenter.this.loggedIn != loggedIn) {
                    CouponListPresenter.this.loggedIn = loggedIn;
                    // The adapter change is posted with runOnUiThread, so it runs on the UI thread
                    // whatever thread delivers the time.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CouponListPresenter.this.adapter.showWaonMask = loggedIn;
                            int i = visibleItems.size();
                            if (i >= 1) {
                                // This only rebinds the existing rows; the list contents do not
                                // change.
                                CouponListPresenter.this.adapter.notifyItemRangeChanged(0, i);
                            }
                        }
                    });
                }
            }
        }
    };

    public final HttpRequest.ResponseCallback voucherCallback = new HttpRequest.ResponseCallback() {
        @Override
        public void onResponse(HttpResponse response) {
            // An empty or malformed body leaves responseData null, which is handled like an empty
            // page and moves the chain on to exchange tickets.
            if (response.isSuccess()) {
                String body = response.getBodyText();
                VoucherData.ResponseData responseData = null;
                if (body != null && !body.isEmpty()) {
                    try {
                        responseData = new com.google.gson.Gson().fromJson(body, VoucherData.ResponseData.class);
                    } catch (com.google.gson.JsonSyntaxException e) {
                        // malformed JSON is treated as no data
                    }
                }

                if (responseData != null && responseData.data != null && responseData.data.length >= 1) {
                    appendItems(CouponListPresenter.this, responseData.data);

                    // While a next page exists the method returns early, so exchange tickets are
                    // requested only after the last certificate page.
                    if (hasNextPage(CouponListPresenter.this, responseData.links)) {
                        String nextUrl = responseData.links.getNextPage();
                        if (nextUrl != null && CouponListPresenter.this.mall != null) {
                            CouponListPresenter.this.setLoading(true);
                            CmsApi.getUrl(CouponListPresenter.this.context, nextUrl, CouponListPresenter.this.voucherCallback, true);
                        }
                        return;
                    }
                }

                emptyText.setText((CharSequence)null);
                if (mall != null) {
                    setLoading(true);
                    CmsApi.getExchangeTickets(context, mall.getId(), null, exchangeTicketCallback, true);
                }
            } else {
                // A failed request stops the spinner and ends the chain here, so no tickets or
                // coupons are fetched.
                setRefreshing(CouponListPresenter.this, false);
            }
        }
    };

    public final HttpRequest.ResponseCallback exchangeTicketCallback = new HttpRequest.ResponseCallback() {
        @Override
        public void onResponse(HttpResponse response) {
            if (response.isSuccess()) {
                String body = response.getBodyText();
                ExchangeTicketData.ResponseData responseData = null;
                if (body != null && !body.isEmpty()) {
                    try {
                        responseData = new com.google.gson.Gson().fromJson(body, ExchangeTicketData.ResponseData.class);
                    } catch (com.google.gson.JsonSyntaxException e) {
                        // malformed JSON is treated as no data
                    }
                }

                if (responseData != null && responseData.data != null && responseData.data.length >= 1) {
                    if (CouponListPresenter.this.mall != null) {
                        // Each ticket is stamped with the current mall's name before it is added.
                        for (ExchangeTicketData item : responseData.data) {
                            item.setMallName(CouponListPresenter.this.mall.getMallName());
                        }
                    }
                    appendItems(CouponListPresenter.this, responseData.data);

                    if (hasNextPage(CouponListPresenter.this, responseData.links)) {
                        String nextUrl = responseData.links.getNextPage();
                        if (nextUrl != null && mall != null) {
                            setLoading(true);
                            CmsApi.getUrl(context, nextUrl, exchangeTicketCallback,true);
                        }
                        return;
                    }
                }

                emptyText.setText((CharSequence)null);
                if (mall != null) {
                    // Resetting here makes the tags collected by the coupon pages reflect only
                    // this load.
                    taggedIds.clear();
                    setLoading(true);
                    CmsApi.getCoupons(context, mall.getId(), false, couponCallback, true);
                }
            } else {
                setRefreshing(CouponListPresenter.this, false);
            }
        }
    };

    public final HttpRequest.ResponseCallback couponCallback = new HttpRequest.ResponseCallback() {
        @Override
        public void onResponse(HttpResponse response) {
            if (response.isSuccess()) {
                // A null parse result is handled like an empty page.
                CouponData.ResponseData responseData = CouponData.parseCouponResponse(response.getBodyText());
                if (responseData != null && responseData.data != null && responseData.data.length >= 1) {
                    if (CouponListPresenter.this.mall != null) {
                        for (CouponData item : responseData.data) {
                            item.setMallName(CouponListPresenter.this.mall.getMallName());

                            if (item.getTags() != null) {
                                for (IdNameData tag : item.getTags()) {
                                    int id = tag.getId();
                                    // The contains check keeps taggedIds free of duplicates. For
                                    // example, a coupon tagged 3 and 7 followed by one tagged 7
                                    // yields [3, 7].
                                    if (!taggedIds.contains(id)) {
                                        taggedIds.add(id);
                                    }
                                }
                            }
                        }
                    }
                    appendItems(CouponListPresenter.this, responseData.data);

                    if (hasNextPage(CouponListPresenter.this, responseData.links)) {
                        String nextUrl = responseData.links.getNextPage();
                        if (nextUrl != null && mall != null) {
                            setLoading(true);
                            CmsApi.getUrl(context, nextUrl, couponCallback,true);
                        }
                        return;
                    }
                }

                // クーポン選択タブの微調整
                for (int i = 2; i < CouponListPresenter.this.selectorGroup.getChildCount(); i++) {
                    View child = CouponListPresenter.this.selectorGroup.getChildAt(i);
                    Object tag = child.getTag();
                    // The first two children are skipped. Each later tab stays visible if it is
                    // the checked one or its Integer tag matches a tag found on some coupon;
                    // otherwise it is hidden.
                    child.setVisibility((((child instanceof RadioButton) && ((RadioButton) child).isChecked()) || ((tag instanceof Integer) && taggedIds.contains((Integer) tag))) ? View.VISIBLE : View.GONE);
                }

                // This runs only after the final coupon page has arrived.
                updateEmptyText(CouponListPresenter.this);
            }
            // Reached after a failure and after the final page. The early return used for further
            // pages skips it, so the spinner keeps running until the chain ends.
            setRefreshing(CouponListPresenter.this, false);
        }
    };

    /**
     * Each page is appended and the whole visible list is refiltered, so visibleItems is rebuilt
     * once per page.
     */
    public static void appendItems(CouponListPresenter cp, CouponItem[] array) {
        cp.items.addAll(Arrays.asList(array));
        cp.rebuildVisibleItems();
    }

    /**
     * True only when links exist and name a next page.
     */
    public static boolean hasNextPage(CouponListPresenter cp, PaginationLinksData links) {
        return (links != null && links.getNextPage() != null);
    }

    /**
     * The tab buttons are disabled while the spinner runs and re-enabled when it stops.
     */
    public static void setRefreshing(CouponListPresenter cp, boolean refreshing) {
        cp.swipeRefresh.setRefreshing(refreshing);
        ViewUtils.setEnabledRecursive(cp.selectorGroup, !refreshing);
    }

    /**
     * When nothing is visible, the message is chosen by the checked tab: one for the first tab,
     * one for the second, and the tagged-coupon message for any other. When rows are visible, the
     * text is cleared.
     */
    public static void updateEmptyText(CouponListPresenter cp) {
        int msgId;

        if (cp.visibleItems.isEmpty()) {
            switch (cp.selectorGroup.getCheckedRadioButtonId()) {
                case R.id.btn_tab1:
                    msgId = R.string.msg_no_coupon;
                    break;
                case R.id.btn_tab2:
                    msgId = R.string.msg_no_favorite_coupon;
                    break;
                default:
                    msgId = R.string.msg_no_tagged_coupon;
                    break;
            }

            cp.emptyText.setText(msgId);
        } else {
            cp.emptyText.setText((CharSequence)null);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void rebuildVisibleItems() {
        // The list is rebuilt from scratch on each call, and sourceItems is a fresh list unless it
        // is set to items itself.
        visibleItems.clear();
        List<CouponItem> sourceItems = new ArrayList<>();

        switch (selectorGroup.getCheckedRadioButtonId()) {
            // No checked button (-1) and the first tab both show every item.
            case -1:
                sourceItems = items;
                break;
            case R.id.btn_tab1:
                sourceItems = items;
                break;
            case R.id.btn_tab2: // お気に入り
                for (CouponItem item : CouponListPresenter.this.items) {
                    // The second tab keeps every certificate and exchange ticket but only the
                    // coupons marked favorite. For example, [certificate, favorite coupon, other
                    // coupon] shows the first two.
                    if ((item instanceof VoucherData) || (item instanceof ExchangeTicketData) || ((item instanceof CouponData) && ((CouponData) item).isFavorite())) {
                        sourceItems.add(item);
                    }
                }
                break;
            default: // タグ in クーポン
                // Any other tab filters coupons by the Integer stored as that button's tag; a tab
                // without an Integer tag shows nothing.
                Object tag = selectorGroup.findViewById(selectorGroup.getCheckedRadioButtonId()).getTag();
                if (tag instanceof Integer) {
                    for (CouponItem item : CouponListPresenter.this.items) {
                        if ((item instanceof CouponData) && ((CouponData) item).hasTagId((Integer) tag)) {
                            sourceItems.add(item);
                        }
                    }
                }
                break;
        }

        visibleItems.addAll(sourceItems);
        // The whole list is notified because filtering can change any row.
        adapter.notifyDataSetChanged();
    }

    /**
     * Restarts the load: clears items, optionally checks the first tab, then sends the certificate
     * request that heads the callback chain. Coupon tags are also requested while categories is
     * null. With a null mall nothing is fetched and the list stays empty.
     */
    public final void reload(boolean checkGold) {
        if (categories == null && mall != null) {
            CmsApi.getCouponTags(context, mall.getId(), new CategoryTabsCallback(this), true);
        }

        items.clear();
        adapter.clear();

        // If this changes the selection, the checked-change listener fires and refilters the
        // now-empty list.
        if (checkGold && selectorGroup != null) {
            View button = selectorGroup.findViewById(R.id.btn_tab1);
            if (button instanceof RadioButton) {
                ((RadioButton) button).setChecked(true);
            }
        }

        emptyText.setText((CharSequence) null);

        if (mall != null) {
            setLoading(true);
            CmsApi.getGiftCertificates(context, mall.getId(), null, voucherCallback, true);
        }
    }

    /**
     * Copies the login and favorite settings into the adapter and rebinds the visible rows. For
     * example, a lastTimestamp of -1 turns the mask off, and a null mall leaves favoriteEnabled
     * true.
     */
    public void refreshAdapter() {
        MyApplication app = (MyApplication) activity.getApplication();
        adapter.showWaonMask = (app == null || app.lastTimestamp >= 0);
        adapter.favoriteEnabled = (mall == null || mall.isFavoriteMasking());
        int i = visibleItems.size();
        if (i >= 1) {
            adapter.notifyItemRangeChanged(0, i);
        }
    }

    public final void clearSelectorTabs() {
        // Removes only the tabs after the first two, walking backwards so each removal does not
        // shift the indexes still to visit.
        for (int i = selectorGroup.getChildCount() - 1; i >= 2; --i) {
            selectorGroup.removeViewAt(i);
        }
    }

    /**
     * Same effect as setRefreshing, called before each request in the chain.
     */
    public final void setLoading(boolean loading) {
        swipeRefresh.setRefreshing(loading);
        ViewUtils.setEnabledRecursive(selectorGroup, !loading);
    }
}
