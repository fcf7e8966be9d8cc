/*
 * Base RecyclerView adapter that puts an optional header view before a list of items and an
 * optional footer view after it, using view types 0, 1 and 2 for header, footer and item.
 * Positions become list indexes by subtracting the header count. The item count and the footer
 * position both follow from the header and footer fields, so those fields should change only
 * through setHeader and setFooter, which also send the matching change notices.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

public abstract class HeaderFooterListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Held by reference and may be null, which counts as empty; addAll and clear change this list
     * in place.
     */
    public final List<T> items;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public View header = null;
    public View footer = null;

    public HeaderFooterListAdapter(Context context, int itemLayoutRes, List<T> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the single stored View instead of a freshly inflated one.
        if (viewType == 0 && header != null) {
            return createViewHolder(header);
        }
        if (viewType == 1 && footer != null) {
            return createViewHolder(footer);
        }

        View view = inflater.inflate(itemLayoutRes, parent, false);
        return createViewHolder(view);
    }

    public abstract VH createViewHolder(View view);

    @Override
    public int getItemCount() {
        // Example: a header, 3 items and a footer give 5, with the items at 1 to 3 and the footer
        // at 4.
        int count = (items != null? items.size() : 0) + getHeaderCount();
        if (footer != null) count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        boolean topCell = (header != null && position == 0);
        if (topCell) return 0;
        if (isFooterPosition(position)) return 1;
        return 2;
    }

    public T getItem(int position) {
        // With a header, position 1 becomes index 0; the header, the footer and out-of-range
        // positions give null.
        int index = position - getHeaderCount();
        return (items != null && items.size() > index && index >= 0? items.get(index) : null);
    }

    public boolean isSpecialPosition(int position) {
        boolean topCell = (header != null && position == 0);
        return (topCell || isFooterPosition(position));
    }

    public boolean isFooterPosition(int position) {
        return (footer != null && position == getItemCount() - 1);
    }

    public int getHeaderCount() {
        return (header != null? 1 : 0);
    }

    public void setHeader(View view) {
        if (view != null) {
            // Swapping in a new header is a change at 0, while adding the first one inserts at 0
            // and shifts every item down.
            View old = header;
            header = view;
            if (old != null) {
                notifyItemChanged(0);
            } else {
                notifyItemInserted(0);
            }
        } else {
            if (header != null) {
                header = null;
                notifyItemRemoved(0);
            }
        }
    }

    public void setFooter(View view) {
        // The count is taken before footer changes, so a new footer is inserted at this old count
        // and an existing one sits at count - 1.
        int count = getItemCount();
        if (view != null) {
            View old = footer;
            footer = view;
            if (old != null) {
                notifyItemChanged(count - 1);
            } else {
                notifyItemInserted(count);
            }
        } else {
            if (footer != null) {
                footer = null;
                notifyItemRemoved(count - 1);
            }
        }
    }

    public void addAll(T[] newItems) {
        if (newItems == null || newItems.length == 0) return;
        List<T> list = Arrays.asList(newItems);
        if (list == null || list.size() == 0) return;
        if (items == null) return;
        // New items start after the header and the current items, for example at position 4 with a
        // header and 3 items.
        int count = items.size() + getHeaderCount();
        items.addAll(list);
        notifyItemRangeInserted(count, list.size());
    }

    public void clear() {
        if (items == null) return;
        int count = items.size();
        if (count < 1) return;
        items.clear();
        notifyItemRangeRemoved(getHeaderCount(), count);
    }

    /** Lets header and footer span the full width of a grid. */
    public void applySpanSizeLookup(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager)layoutManager;
            // The span count is read once here, so a later change is not seen; header and footer
            // fill the row and other cells take one span.
            final int spanCount = glm.getSpanCount();
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isSpecialPosition(position)? spanCount : 1);
                }
            });
        }
    }
}
