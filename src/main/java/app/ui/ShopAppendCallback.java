package app.ui;

import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;
import com.ellerel.aeonmall.xapp.models.ShopData;

import java.util.Arrays;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * Appends the next page of shops to the list already shown.
 */
public class ShopAppendCallback implements HttpRequest.ResponseCallback {
    public final ShopSearchPanel owner;

    public ShopAppendCallback(final ShopSearchPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final HttpResponse res) {
        owner.swipeLayout.setRefreshing(false);
        // Reset first; it is only set again when the shop list parses, so a bad page stops further
        // paging.
        owner.paginationLinks = null;

        if (res.isSuccess()) {
            final String json = res.getBodyText();
            final ShopData[] shops = ShopData.parseShopList(json);
            if (shops != null) {
                owner.paginationLinks = PaginationLinksData.parse(json);
                // Empty pages add nothing and skip the refresh; on failure the existing items stay.
                if (shops.length >= 1) {
                    owner.shops.addAll(Arrays.asList(shops));
                    // notify the list adapter that its data changed
                    owner.shopAdapter.notifyDataSetChanged();
                }
            }
        } else {
            Toast.makeText(owner.context, R.string.err_network, Toast.LENGTH_SHORT).show();
        }
    }
}
