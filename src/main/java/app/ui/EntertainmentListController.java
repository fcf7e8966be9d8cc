/*
 * Drives a paged list of entertainment entries for one mall inside a given root view. The
 * constructor wires pull-to-refresh to reload(), hides the tab selector and attaches an
 * EventAdapter backed by items. reload() fetches the first page. The scroll listener fetches the
 * next page from the stored pagination when the list reaches its bottom.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.EventAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.item.CouponItem;
import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.models.EntertainmentData;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A presenter for the lists of information and events. */
public class EntertainmentListController {

    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyText;
    /**
     * While null, reload() only clears the list, and scrolling loads nothing.
     */
    public MallData mall;

    public final Context context;
    public final View rootView;
    public final List<CouponItem> items = new ArrayList<>();
    public final EventAdapter adapter;
    /**
     * Links from the latest page. Null before the first load, while a reload is in flight, and
     * after a failed or empty first page, which stops the scroll listener from paging.
     */
    public PaginationLinksData pagination = null;

    /** Binds the event list layout and performs initialization with required parameters. */
    public EntertainmentListController(Activity activity, View rootView) {
        this.context = activity;
        this.rootView = rootView;

        // Init the pull-to-refresh widget and listener.
        refreshLayout = rootView.findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(activity, refreshLayout,
                new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        // Hide the tab indicator bar.
        View selectorScroll = rootView.findViewById(R.id.v_selector);
        if (selectorScroll != null) {
            selectorScroll.setVisibility(View.GONE);
        }

        // Init the empty-list message.
        emptyText = rootView.findViewById(R.id.tv_no_information);
        // Starts blank so no empty message shows before the first response.
        emptyText.setText(null);

        // Init the recycler view and layout manager.
        RecyclerView list = rootView.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        list.setHasFixedSize(true);

        // Init the recycler view and its lazy load listener.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom edge, or when the list is too
                // short to scroll, and this triggers the next-page fetch.
                if (!recyclerView.canScrollVertically(1)) {
                    if (pagination != null && pagination.getNextPage() != null) {
                        // Reached to the bottom of the current list. Now we should load the next page if possible.
                        String nextUrl = pagination.getNextPage();
                        // The refreshing flag acts as an in-flight guard, so repeated bottom
                        // scroll events start one request until the spinner is turned off.
                        if (nextUrl != null && mall != null && !refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(true);
                            CmsApi.getUrl(context, nextUrl, new EntertainmentLoadCallback(EntertainmentListController.this), true);
                        }
                    }
                }
            }
        });

        // Create the adapter.
        items.clear();
        adapter = new EventAdapter(activity, R.layout.cell_campaign, items);
        list.setAdapter(adapter);
    }

    /** Triggers reloading of the campaign/news list. */
    public final void reload() {
        // The list is emptied before the mall check, so calling reload() with no mall still blanks
        // the screen.
        items.clear();
        adapter.notifyDataSetChanged();
        emptyText.setText(null);
        if (mall == null) { return; }

        // Dropping the links keeps the scroll listener from requesting the previous result's next
        // page while the first page loads.
        pagination = null;
        refreshLayout.setRefreshing(true);
        final HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override public void onResponse(HttpResponse response) {
                refreshLayout.setRefreshing(false);
                // Cleared again on arrival. A failed response ends with an empty list and no
                // message, since only success sets the text.
                pagination = null;
                items.clear();

                if (response.isSuccess()) {
                    String responseBody = response.getBodyText();
                    EntertainmentData[] loaded = EntertainmentData.parseEntertainmentArray(responseBody);
                    if (loaded == null || loaded.length < 1) {
                        // The response has no contents. Show the empty message.
                        emptyText.setText(R.string.msg_no_campaign);
                    } else {
                        // Parsed only when entries exist; otherwise pagination stays null and
                        // scrolling fetches nothing more.
                        pagination = PaginationLinksData.parse(responseBody);
                        items.addAll(Arrays.asList(loaded));
                        adapter.notifyDataSetChanged();
                        emptyText.setText(null);
                    }
                }
            }
        };
        CmsApi.getEntertainments(context, mall.getId(), callback, true);
    }
}
