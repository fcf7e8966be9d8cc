/*
 * Extends ListItemAdapter so that regular rows switch between its two layouts by position, while
 * vouchers, shop news and base-class types keep their own types, and onCreateViewHolder builds
 * each row from the layout matching its type.
 */
package app.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import app.item.CouponItem;

import java.util.List;

public class AlternatingListItemAdapter extends ListItemAdapter {

    public AlternatingListItemAdapter(Activity activity, int itemLayoutId, int altItemLayoutId, List<CouponItem> data) {
        super(activity, itemLayoutId, altItemLayoutId, data);
    }

    // Regular items alternate between the main (2) and the alternate (3) layout
    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        // Counting starts after the headers: if getHeaderCount() returns 1, position 1 gives 0 and
        // type 2, and position 2 gives 1 and type 3.
        return itemViewType != 2 ? itemViewType : ((position - getHeaderCount()) % 2 != 0 ? 3 : 2);
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 3:
                return new ListItemViewHolder(inflater4.inflate(altItemLayoutId, viewGroup, false));
            case 2:
                return new ListItemViewHolder(inflater4.inflate(itemLayoutId, viewGroup, false));
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }
}
