/*
 * Builds the flat list for the detail screen from a category response, with each category as a
 * header row followed by its shops. The adapter is then told to redraw.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.LuckyBagDetailActivity;
import com.ellerel.aeonmall.xapp.models.CategoryData;
import com.ellerel.aeonmall.xapp.models.ShopData;

import app.http.HttpRequest;
import app.http.HttpResponse;

import java.util.Arrays;

public class CategoryLoadCallback implements HttpRequest.ResponseCallback {
    public final LuckyBagDetailActivity activity;

    public CategoryLoadCallback(LuckyBagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        activity.swipeLayout.setRefreshing(false);
        if (response.isSuccess()) {
            CategoryData[] categoryList = CategoryData.parseArray(response.getBodyText());
            // A null or empty category array leaves the existing list untouched; only a non-empty
            // one replaces it.
            if (0 < (null == categoryList ? 0 : categoryList.length)) {
                activity.ticketList.clear();
                for (CategoryData category : categoryList) {
                    // ヘッダ項目
                    activity.ticketList.add(new ShopData(-1, category.getName()));
                    // 店舗項目
                    ShopData[] shops = category.getShops();
                    // A category with no shops still gets its header row. For example, category A
                    // with 2 shops and B with none give four rows: A, shop, shop, B.
                    if (0 < (null == shops ? 0 : shops.length)) {
                        activity.ticketList.addAll(Arrays.asList(shops));
                    }
                }
                activity.ticketAdapter.notifyDataSetChanged();
            }
        }
    }
}
