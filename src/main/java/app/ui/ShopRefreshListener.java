/*
 * A pull-to-refresh gesture reloads MapViewController's web view; nothing else is refreshed here.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ShopRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MapViewController owner;

    public ShopRefreshListener(final MapViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.webView.reload();
    }
}
