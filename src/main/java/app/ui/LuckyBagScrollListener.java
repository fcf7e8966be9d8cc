/*
 * Loads the next page of LuckyBagDetailActivity's list when the RecyclerView hits bottom and
 * paginationLinks has a next URL. A lucky bag of type "mall" always uses loadMore. Other types
 * choose by checked tab: the first tab uses loadMore, and the second requests the URL with
 * couponListener, guarded by the spinner.
 */
package app.ui;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.LuckyBagDetailActivity;

/** RecyclerView listener for enabling lazy load of coupons in {@link LuckyBagDetailActivity}. */
public class LuckyBagScrollListener extends RecyclerView.OnScrollListener {

    public final LuckyBagDetailActivity activity;

    public LuckyBagScrollListener(LuckyBagDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
            if (activity.paginationLinks != null && activity.paginationLinks.getNextPage() != null) {
                if ("mall".equals(activity.campaign.getLuckyBagType())) {
                    LuckyBagDetailActivity.loadMore(activity, activity.paginationLinks.getNextPage());
                } else {
                    // Any other checked id, including -1 when none is checked, matches no case and
                    // loads nothing.
                    switch (activity.selectorGroup.getCheckedRadioButtonId()) {
                        case R.id.btn_tab1:
                            LuckyBagDetailActivity.loadMore(activity, activity.paginationLinks.getNextPage());
                            break;
                        case R.id.btn_tab2:
                            String nextUrl = activity.paginationLinks.getNextPage();
                            // The spinner check keeps repeated bottom scroll events from sending
                            // more than one request until it is turned off.
                            if (nextUrl != null && !activity.swipeLayout.isRefreshing()) {
                                activity.swipeLayout.setRefreshing(true);
                                CmsApi.getUrl(activity, nextUrl, activity.couponListener, true);
                            }
                            break;
                    }
                }
            }
        }
    }
}
