/*
 * Handles a shop or facility list response for ShopSearchPanel, choosing how to read it by the
 * category id the request was made for. Facilities (-101) are shown without paging. Any other id
 * reads the pagination links and shop rows, and an empty shop list shows the no-information text.
 * A failure shows a network toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.FacilityData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;
import com.ellerel.aeonmall.xapp.models.ShopData;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ShopListCallback implements HttpRequest.ResponseCallback {

    public final ShopSearchPanel panel;
    public final int categoryId;

    public ShopListCallback(final ShopSearchPanel panel, final int categoryId) {
        this.panel = panel;
        this.categoryId = categoryId;
    }

    @Override
    public void onResponse(final HttpResponse response) {
        panel.swipeLayout.setRefreshing(false);
        // Reset first, so a failed response or the facility list leaves no next page for the
        // panel's scroll listener to load.
        panel.paginationLinks = null;

        if (response.isSuccess()) {
            String body = response.getBodyText();
            if (categoryId == -101) {

                // 施設
                FacilityData[] facilities = FacilityData.parseFacilities(body);
                panel.showShops(facilities, R.layout.cell_facility_list);
            } else {

                // ページング
                panel.paginationLinks = PaginationLinksData.parse(body);

                // ショップを表示する
                ShopData[] shops = ShopData.parseShopList(body);
                // A null parse result does not show the message; only a parsed empty list does.
                if (shops != null && shops.length == 0) {
                    panel.noInformationText.setVisibility(View.VISIBLE);
                }
                panel.showShops(shops, R.layout.cell_shop_list);
            }
        } else {
            Toast.makeText(panel.context, R.string.err_network, Toast.LENGTH_SHORT).show();
        }
    }
}
