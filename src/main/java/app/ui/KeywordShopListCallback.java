/*
 * Handles the keyword shop search response for ShopSearchPanel. It stops the spinner, replaces the
 * pagination links and hands the parsed shops to the panel with the list cell layout. A failed
 * request shows a network toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;
import com.ellerel.aeonmall.xapp.models.ShopData;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class KeywordShopListCallback implements HttpRequest.ResponseCallback {
    public final ShopSearchPanel owner;

    public KeywordShopListCallback(final ShopSearchPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final HttpResponse res) {
        owner.swipeLayout.setRefreshing(false);
        // Cleared first, so a failed request leaves no stale next-page links.
        owner.paginationLinks = null;

        if (res.isSuccess()) {
            final String json = res.getBodyText();
            owner.paginationLinks = PaginationLinksData.parse(json);
            final ShopData[] shops = ShopData.parseShopList(json);
            // Only an empty list shows the no-information text; a null parse result still goes to
            // showShops.
            if (shops != null && shops.length == 0) {
                owner.noInformationText.setVisibility(View.VISIBLE);
            }
            owner.showShops(shops, R.layout.cell_shop_list);
        } else {
            Toast.makeText(owner.context, R.string.err_network, Toast.LENGTH_SHORT).show();
        }
    }
}
