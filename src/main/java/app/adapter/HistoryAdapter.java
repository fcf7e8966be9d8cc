/*
 * Shows history entries in a ListView through an ArrayAdapter, with an optional header view before
 * the entries and an optional footer view after them. getCount adds one slot for each extra view,
 * and getItem shifts positions back by one when a header is present. getItemViewType gives 6 and 7
 * to the header and footer and the entry's own type to every other row. getView takes its layout
 * from that type, keeps the two text views in a holder stored as the view's tag, and fills them
 * with the entry's date and value.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.HistoryItem;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter<HistoryItem> {
    public final LayoutInflater inflater;
    public View headerView = null;
    public View footerView = null;

    @Override
    public HistoryItem getItem(int position) {
        // The header and footer slots have no entry; getCount() here is the overridden count that
        // includes them. For example, with a header, a footer and 3 entries the count is 5, so
        // positions 0 and 4 return null and position 1 maps to entry 0.
        if ((headerView != null && position == 0) ||
                (footerView != null && position == getCount() - 1)) {
            return null;
        }
        if (headerView != null) {
            --position;
        }
        // Guards positions past the data, which return null instead of reaching ArrayAdapter.
        if (position >= 0 && position < super.getCount()) {
            return super.getItem(position);
        }
        return null;
    }

    // View types 6 and 7 are the header and footer; item types index layoutIds
    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 6;
        }
        if (footerView != null && position == getCount() - 1) {
            return 7;
        }
        HistoryItem item = getItem(position);
        // Entries with no item fall back to type 0, the title layout.
        return (item != null) ? item.getType() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Covers types 0 to 7: six entry layouts plus the header and footer types.
        return 8;
    }

    @Override
    public int getCount() {
        if (headerView != null) {
            if (footerView != null) {
                return super.getCount() + 2;
            }
            return super.getCount() + 1;
        } else if (footerView != null) {
            return super.getCount() + 1;
        } else {
            return super.getCount();
        }
    }

    /**
     * Indexed by HistoryItem.getType(), so each entry type from 0 to 5 selects the layout at that
     * index.
     */
    public static final int[] layoutIds = {
            R.layout.cell_history_title,
            R.layout.cell_history_gold,
            R.layout.cell_history_silver,
            R.layout.cell_history_win,
            R.layout.cell_history_loose,
            R.layout.cell_history_error,
    };

    public static class HistoryViewHolder {
        public TextView titleView = null;
        public TextView valueView = null;
    }

    public final int[] layoutIdTable = layoutIds;

    public HistoryAdapter(Context context, List<HistoryItem> data) {
        // getView is overridden and builds rows from layoutIdTable, so this resource is not the
        // one used for rows here.
        super(context, layoutIds[0], data);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder viewHolder;

        if (convertView == null) {
            int viewId;
            switch (getItemViewType(position)) {
                case 6:
                    convertView = headerView;
                    break;
                case 7:
                    convertView = footerView;
                    break;
                default:
                    viewId = getItemViewType(position);
                    // Types outside 0 to 5 fall back to the title layout instead of indexing past
                    // the table.
                    if (viewId < 0 || viewId >= layoutIdTable.length) {
                        viewId = 0;
                    }
                    convertView = inflater.inflate(layoutIdTable[viewId], parent, false);
                    break;
            }

            // A holder is created and stored for header and footer views too, so a recycled view's
            // tag always casts to HistoryViewHolder.
            viewHolder = new HistoryViewHolder();
            viewHolder.titleView = convertView.findViewById(R.id.tv_text);
            viewHolder.valueView = convertView.findViewById(R.id.tv_value);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) convertView.getTag();
        }

        // Header and footer are recognised by identity and keep their own content.
        if (convertView != headerView && convertView != footerView) {
            HistoryItem item = getItem(position);

            if (viewHolder.titleView != null) {
                viewHolder.titleView.setText((item != null) ? item.getDate() : null);
            }
            if (viewHolder.valueView != null) {
                viewHolder.valueView.setText((item != null) ? item.getValue() : null);
            }
        }

        return convertView;
    }
}
