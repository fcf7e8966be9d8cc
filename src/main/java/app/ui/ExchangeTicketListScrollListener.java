/*
 * Loads the next page of the exchange ticket list when the user scrolls to the bottom. The
 * activity's swipe layout serves as the in-flight flag: a request starts only when the layout is
 * not refreshing, and it is set to refreshing before the request is sent, so repeated scroll
 * events at the bottom send just one request.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.ExchangeTicketListActivity;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;

public class ExchangeTicketListScrollListener extends RecyclerView.OnScrollListener {

    private final ExchangeTicketListActivity activity;

    public ExchangeTicketListScrollListener(ExchangeTicketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) is false once the list cannot move any further down.
        if ( !recyclerView.canScrollVertically(1) ) {

            // ページ情報を取得
            PaginationLinksData links = this.activity.paginationLinks;
            if ( links != null ) {
                final String url = links.getNextPage();

                // 次のURLを取得
                if ( url != null && !this.activity.swipeLayout.isRefreshing() ) {
                    // ProgressBar を表示
                    this.activity.swipeLayout.setRefreshing(true);
                    CmsApi.getUrl(this.activity, url, new ExchangeTicketCallback(this.activity), true);
                }
            }
        }
    }
}
