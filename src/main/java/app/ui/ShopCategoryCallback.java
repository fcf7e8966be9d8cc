/*
 * Builds the shop search panel's category list from the categories response. It stops the refresh
 * spinner and clears categoryItems. When at least one category parses, it adds the search,
 * favorite and category header rows, one row per category, and a facility row if the mall allows
 * shop navigation, then notifies the adapter. A failed request shows a network toast.
 */
package app.ui;

import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CategoryItem;
import com.ellerel.aeonmall.xapp.models.ShopCategoryData;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ShopCategoryCallback implements HttpRequest.ResponseCallback {

    public final ShopSearchPanel panel;

    public ShopCategoryCallback(final ShopSearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onResponse(final HttpResponse response) {
        panel.swipeLayout.setRefreshing(false);

        if (response.isSuccess()) {
            ShopCategoryData[] categories = ShopCategoryData.parseList(response.getBodyText());

            // The list is cleared before the check, so an empty or unparsable response leaves no
            // rows at all.
            panel.categoryItems.clear();
            // The fixed ids drive the panel's click handler: -102 opens text search, -100 loads
            // favorites, -101 loads facilities, and -1 is the header that selectCategory ignores.
            // With categories A and B the order is search, favorite, header, A, B, then facility
            // when enabled.
            if (categories == null || categories.length == 0) {

                // カテゴリなし
            } else {

                // 「検索」、「お気に入り」、「カテゴリ」セクションヘッダ
                panel.categoryItems.add(new CategoryItem(1, -102,
                    panel.context.getString(R.string.hint_search), R.drawable.ic_search));
                panel.categoryItems.add(new CategoryItem(1, -100,
                    panel.context.getString(R.string.lbl_favorite), R.mipmap.ic_favorite_s));
                panel.categoryItems.add(new CategoryItem(0, -1,
                    panel.context.getString(R.string.lbl_category), R.mipmap.icon_genre));

                // カテゴリ
                for (ShopCategoryData c : categories) {
                    panel.categoryItems.add(new CategoryItem(2, c.getId(), c.getName(), 0));
                }

                // 施設
                if (panel.app.mallProperty.isShopNavigation()) {
                    panel.categoryItems.add(new CategoryItem(1, -101,
                        panel.context.getString(R.string.btn_facility), R.mipmap.icon_facility));
                }

                panel.categoryAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(panel.context, R.string.err_network, Toast.LENGTH_SHORT).show();
        }
    }
}
