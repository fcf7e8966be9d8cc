/*
 * Shows a mall's campaigns in a pull-to-refresh list that pages automatically. loadCampaigns
 * fetches the first page and replaces the list, while a scroll listener fetches each further page
 * through CampaignPageCallback once the list reaches its end. Both paths share items, pagination
 * and the refresh indicator. pagination holds the next-page link from the last response, and the
 * indicator also serves as a busy flag, so only one request is pending at a time. mall must be set
 * before loadCampaigns sends anything.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.EventAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.item.CouponItem;

public class CampaignListView {
    public final Context context;
    public final View rootView;
    public final EventAdapter adapter;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyText;
    public final List<CouponItem> items = new ArrayList<>();

    /**
     * Next-page links from the last parsed response; null means there is no further page, which
     * stops the scroll paging.
     */
    public PaginationLinksData pagination = null;
    /**
     * Mall whose campaigns are listed; while it is null, neither loadCampaigns nor the scroll
     * listener sends a request.
     */
    public MallData mall;

    public CampaignListView(Activity activity, View rootView) {
        this.context = activity;
        this.rootView = rootView;

        this.refreshLayout = rootView.findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(activity, refreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCampaigns();
            }
        });

        // Hide tab selector layout.
        View selector = rootView.findViewById(R.id.v_selector);
        if (selector != null) {
            selector.setVisibility(View.GONE);
        }

        this.emptyText = rootView.findViewById(R.id.tv_no_information);
        // Kept blank until a response arrives, so no empty-state message shows during the first
        // load.
        this.emptyText.setText(null);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Automatic paging:
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot scroll further down, that
                // is when its last item is in view.
                if (!recyclerView.canScrollVertically(1)) {
                    boolean hasNext = (pagination != null) && (pagination.getNextPage() != null);
                    if (hasNext) {
                        String url = pagination.getNextPage();
                        if (url != null && mall != null) {
                            // A running refresh means a request is already pending, so no second
                            // page is requested. Setting the indicator here marks this page
                            // request as pending until CampaignPageCallback clears it.
                            if (!refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(true);
                                CmsApi.getUrl(context, url, new CampaignPageCallback(CampaignListView.this), true);
                            }
                        }
                    }
                }
            }
        });

        this.items.clear();
        // The adapter is given items, which loadCampaigns and CampaignPageCallback fill before
        // notifying it of the inserted range.
        this.adapter = new EventAdapter(activity, R.layout.cell_campaign, this.items);
        recyclerView.setAdapter(this.adapter);
    }

    public final void loadCampaigns() {
        // The list and the message are cleared before the mall check, so with no mall the screen
        // ends up empty and shows no message.
        this.adapter.clear();
        this.emptyText.setText(null);

        if (this.mall == null) {
            return;
        }

        // Dropping the old links stops scroll paging from the previous result while the first page
        // reloads.
        pagination = null;
        refreshLayout.setRefreshing(true);
        CmsApi.getCampaigns(this.context, this.mall.getId(), new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                refreshLayout.setRefreshing(false);

                // items is emptied on every response, and pagination is set only from a non-empty
                // page. A failed response therefore leaves an empty list with no message and no
                // paging.
                pagination = null;
                items.clear();

                if (response.isSuccess()) {
                    String data = response.getBodyText();
                    CampaignData[] campaigns = CampaignData.parseArray(data);
                    // An empty or unparseable array shows the no-campaign message; for example,
                    // campaigns.length 0 takes the else branch.
                    if (campaigns != null && campaigns.length >= 1) {
                        pagination = PaginationLinksData.parse(data);
                        items.addAll(Arrays.asList(campaigns));
                        adapter.notifyItemRangeInserted(0, campaigns.length);
                        emptyText.setText(null);
                    }
                    else {
                        emptyText.setText(R.string.msg_no_campaign);
                    }
                }
            }
        }, true);
    }
}
