package app.ui;

import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.MallData;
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
        // Reset first; it is only set again when the mall list parses, so a bad page stops further
        // paging.
        owner.paginationLinks = null;

        if (res.isSuccess()) {
            final String json = res.getBodyText();
            final MallData[] malls = MallData.parseMalls(json);
            if (malls != null) {
                owner.paginationLinks = PaginationLinksData.parse(json);
                // Shops are read only when the body has at least one mall.
                if (malls.length >= 1) {
                    final ShopData[] shops = ShopData.parseShopList(res.getBodyText());
                    if (shops != null && shops.length >= 1) {
                        // Empty pages add nothing and skip the refresh; on failure the existing
                        // items stay.
                        owner.shops.addAll(Arrays.asList(shops));
                        // notify the list adapter that its data changed
                        owner.shopAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            Toast.makeText(owner.context, R.string.err_network, Toast.LENGTH_SHORT).show();
        }
    }
}
