/*
 * Pages ShopDetailActivity's list when the RecyclerView hits bottom. While newsLinks has a next
 * URL it is fetched with newsCallback. After that, coupon pages are fetched with couponCallback.
 * When neither has a next page but newsPending is set, loadCoupons starts the coupon list.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.ShopDetailActivity;

/** RecyclerView listener for enabling lazy load of news and coupons in {@link ShopDetailActivity}. */
public class ShopDetailScrollListener extends RecyclerView.OnScrollListener {

    public final ShopDetailActivity activity;

    public ShopDetailScrollListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
            if (activity.newsLinks != null && activity.newsLinks.getNextPage() != null) {
                String nextUrl = activity.newsLinks.getNextPage();
                // The refresh spinner acts as the in-flight guard, so repeated bottom scroll
                // events start one request at a time.
                if (nextUrl != null && !activity.swipeRefresh.isRefreshing()) {
                    activity.swipeRefresh.setRefreshing(true);
                    CmsApi.getUrl(activity, nextUrl, activity.newsCallback, true);
                }
            } else if (activity.couponLinks != null && activity.couponLinks.getNextPage() != null) {
                String nextUrl = activity.couponLinks.getNextPage();
                if (nextUrl != null && !activity.swipeRefresh.isRefreshing()) {
                    activity.swipeRefresh.setRefreshing(true);
                    CmsApi.getUrl(activity, nextUrl, activity.couponCallback, true);
                }
            } else if (activity.newsPending) {
                ShopDetailActivity.loadCoupons(activity);
            }
        }
    }
}
