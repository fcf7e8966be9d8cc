/*
 * Scroll listener for the mall list that animates the visible items on every scroll and asks the
 * activity for the next page once the list can no longer scroll down.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.MallListActivity;

// --------------------------------------------------------------------------------------------
// スクロール末尾で次のページを読み込む
// --------------------------------------------------------------------------------------------
public class MallListScrollListener extends RecyclerView.OnScrollListener {

    public final MallListActivity activity;

    public MallListScrollListener(MallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        AppHelper.animateRecyclerItems(recyclerView, activity.gearView);

        // canScrollVertically(1) is false at the bottom edge; this fires on each such scroll event
        // while pagination is set, and getNextPage's result is passed on without a null check.
        if (!recyclerView.canScrollVertically(1) && activity.pagination != null) {
            activity.loadNextPage(activity.pagination.getNextPage());
        }
    }
}
