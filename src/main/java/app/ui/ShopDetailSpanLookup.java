/*
 * Tells the GridLayoutManager how many columns each position spans. The header (at position 0,
 * when present), footer positions and ShopNewsData items span 2; everything else spans 1.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ellerel.aeonmall.xapp.ShopDetailActivity;
import com.ellerel.aeonmall.xapp.models.ShopNewsData;

/** Span lookup callback for the RecyclerView / GridLayoutManager in {@link ShopDetailActivity}. */
public class ShopDetailSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final ShopDetailActivity activity;

    public ShopDetailSpanLookup(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // The header test runs first, so position 0 gets 2 without calling getItem when a header
        // exists.
        return (activity.adapter.header != null && position == 0) ||
                activity.adapter.isFooterPosition(position) ||
                activity.adapter.getItem(position) instanceof ShopNewsData ? 2 : 1;
    }
}
