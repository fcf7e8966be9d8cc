/*
 * Builds the coupon category tabs from the categories API. A successful response is parsed into
 * the presenter's categories, the old selector tabs are cleared, and one styled RadioButton per
 * category is added to selectorGroup.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.http.HttpRequest;
import app.http.HttpResponse;
import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CouponListPresenter;
import com.ellerel.aeonmall.xapp.models.IdNameData;

/** Callback for the categories API. */
public class CategoryTabsCallback implements HttpRequest.ResponseCallback {

    public final CouponListPresenter category;

    public CategoryTabsCallback(CouponListPresenter category) {
        this.category = category;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccess()) {
            category.categories = IdNameData.fromJson(response.getBodyText());
            // On a null parse the old tabs stay in place; an empty array clears them and adds
            // none.
            if (category.categories != null) {
                category.clearSelectorTabs();
                // Read once and applied as equal start and end margins on every tab.
                int indicator_margin = (int) category.context.getResources().getDimension(R.dimen.indicator_side_margin);
                for (IdNameData item : category.categories) {
                    RadioButton tab = new RadioButton(category.context, null, R.attr.tagStyle);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    params.setMargins(indicator_margin, 0, indicator_margin, 0);
                    tab.setLayoutParams(params);
                    tab.setText(item.getName());
                    // The category id travels as the tab's tag, while the name is only display
                    // text.
                    tab.setTag(item.getId());
                    // Tabs are added hidden; nothing here makes them visible.
                    tab.setVisibility(View.GONE);
                    category.selectorGroup.addView(tab);
                }
            }
        }
    }
}
