/*
 * Click handler for the mall list's category rows, reading the CategoryItem from the view tag.
 * Clicks are ignored while a refresh runs. The search entry (-102) opens the text input screen.
 * Any other item shows its title as the keyword and, unless it is the -1 entry, logs the tap and
 * selects that region.
 */
package app.ui;

import android.view.View;

import com.ellerel.aeonmall.xapp.InputTextActivity;
import com.ellerel.aeonmall.xapp.MallListActivity;
import com.ellerel.aeonmall.xapp.models.CategoryItem;

/**
 * モールカテゴリクリックリスナー.
 */
public class MallCategoryClickListener implements View.OnClickListener {

    public final MallListActivity activity;

    public MallCategoryClickListener(final MallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.swipeRefresh.isRefreshing()) {
            return;
        }
        Object feature = v.getTag();
        if (feature instanceof CategoryItem) {
            CategoryItem item = (CategoryItem) feature;
            int categoryId = item.getId();
            if (categoryId == -102) {

                // 検索
                InputTextActivity.start(activity, 344);
                return;
            }

            // The -1 entry still updates the keyword text before it is excluded below.
            activity.keywordsView.setVisibility(View.VISIBLE);
            activity.keywordsView.setText(item.getTitle());

            if (categoryId != -1) {
                activity.logTapEvent("search_mall_by_category", "モール", item.getTitle());
                activity.selectRegion(categoryId);
            }
        }
    }
}
