/*
 * Lists ShopItem entries in the base header/footer adapter and shows items with an id of -1 or
 * lower as section headings in a separate layout. This class creates cell and heading types 2 and
 * 3, while header and footer types 0 and 1 fall back to the base class. Binding fills the shop
 * fields and starts a logo load. It records the item's id on the holder first, so the
 * MallIdMatcher passed with the load can compare it with the id that the load was given.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;

import java.util.List;

import app.item.ShopItem;

public class LuckyListAdapter extends HeaderFooterListAdapter<ShopItem, LuckyListAdapter.LuckyViewHolder> {
    /**
     * Type 2 is the same value as the base class's plain item type; type 3 is added for headings.
     */
    private static final int VIEW_TYPE_CELL = 2;
    private static final int VIEW_TYPE_HEAD = 3;
    public final Context context;
    public final LayoutInflater inflater2;
    public final Activity activity;

    public LuckyListAdapter(Activity context, List<ShopItem> items) {
        super(context, R.layout.cell_shop_lucky_list, items);
        this.context = context;
        this.activity = context;
        this.inflater2 = LayoutInflater.from(context);
    }

    @Override
    public LuckyViewHolder createViewHolder(View view) {
        return new LuckyViewHolder(view);
    }

    @Override
    public LuckyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_CELL: {
                // Inflates the same cell layout that the base class would use for type 2.
                View view = inflater2.inflate(R.layout.cell_shop_lucky_list, parent, false);
                return new LuckyViewHolder(view);
            }
            case VIEW_TYPE_HEAD: {
                View view = inflater2.inflate(R.layout.cell_section_lucky_list, parent, false);
                return new LuckyViewHolder(view);
            }
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(LuckyViewHolder holder, int position) {
        boolean topCell = (header != null && position == 0);
        // Header and footer views are left as the caller built them.
        if (topCell) return;
        if (isFooterPosition(position)) return;

        ShopItem item = getItem(position);
        if (item != null) {
            // This is set before the image load so the matcher built below reads this item's id;
            // rebinding the holder to another item changes it.
            holder.boundId = item.getId();

            // nameView has no null check, so both the cell layout and the heading layout must
            // contain tv_name.
            holder.nameView.setText(item.getName());

            if (holder.timeView != null) {
                String date = item.getBusinessHour();
                if (date != null && !date.isEmpty()) {
                    holder.timeView.setText(date);
                    holder.timeView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the view's space, so the rest of the cell does not shift.
                    holder.timeView.setVisibility(View.INVISIBLE);
                }
            }

            if (holder.areaView != null) {
                holder.areaView.setText(item.getArea());
            }

            if (holder.floorView != null) {
                holder.floorView.setText(AppHelper.getFloorLabels(context, item.getFloors()));
            }

            if (holder.clickArea != null) {
                // The item is kept on the clickable view's tag so a click handler can read it
                // back.
                holder.clickArea.setTag(item);
            }

            CmsApi.loadImageDefault(activity, holder.thumbnailView, item.getLogoUrl(), item.getId(), new MallIdMatcher(this, holder));
        } else {
            // A null item, meaning a position outside the list, clears every field so a recycled
            // holder shows nothing of its previous item.
            holder.boundId = -1;

            holder.nameView.setText("");
            if (holder.timeView != null) {
                holder.timeView.setVisibility(View.INVISIBLE);
            }
            if (holder.areaView != null) {
                holder.areaView.setText("");
            }
            if (holder.floorView != null) {
                holder.floorView.setText("");
            }

            if (holder.clickArea != null) {
                holder.clickArea.setTag(null);
            }

            if (holder.thumbnailView != null) {
                holder.thumbnailView.setImageDrawable(null);
            }
        }
    }

    /** Items with a negative id are section headings. */
    @Override
    public int getItemViewType(int position) {
        if (isSpecialPosition(position)) return super.getItemViewType(position);
        ShopItem item = getItem(position);
        // Example: an item with id -1 gets type 3 and the heading layout, while id 7 or a null
        // item gets type 2.
        return (item != null && item.getId() <= -1? VIEW_TYPE_HEAD : VIEW_TYPE_CELL);
    }

    public static class LuckyViewHolder extends RecyclerView.ViewHolder {
        public int boundId;
        public View clickArea;
        public TextView nameView;
        public TextView floorView;
        public TextView timeView;
        public TextView areaView;
        public ImageView thumbnailView;

        public LuckyViewHolder(View view) {
            super(view);
            clickArea = view.findViewById(R.id.v_click_item);
            nameView = view.findViewById(R.id.tv_name);
            floorView = view.findViewById(R.id.tv_floor);
            timeView = view.findViewById(R.id.tv_time);
            areaView = view.findViewById(R.id.tv_area);
            thumbnailView = view.findViewById(R.id.iv_thumbnail);
        }
    }
}
