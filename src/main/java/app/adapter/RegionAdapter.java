/*
 * Lists CategoryItem regions, where an item's type sets its look. Type 0 is a plain row with no
 * arrow and no click handling. Any other type gets a right arrow and forwards clicks to
 * clickListener, and type 2 is also indented by subItemMargin. Clicks go through a
 * ForwardingClickListener, which reads clickListener at the moment of the click.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CategoryItem;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {
    public List<CategoryItem> regions;
    public View.OnClickListener clickListener = null;
    public int subItemMargin = 0;

    public RegionAdapter(Context context, List<CategoryItem> regions, View.OnClickListener clickListener) {
        this.regions = regions;
        this.clickListener = clickListener;
        // getDimension returns pixels as a float, and the cast drops the fraction, so 24.75
        // becomes 24.
        this.subItemMargin = (int)context.getResources().getDimension(R.dimen.margin_sub_item);
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cell_region, parent, false);
        return new RegionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RegionViewHolder holder, int position) {
        CategoryItem item = (regions != null && regions.size() > position? (CategoryItem) regions.get(position) : null);

        int icon = 0;
        if (item != null) {
            holder.titleView.setText(item.getTitle());
            // Example: type 0 gives icon 0, which also leaves the cell with no tag and no listener
            // below; type 1 or 2 gives the arrow and a clickable cell.
            icon = (item.getType() == 0? 0 : R.mipmap.ic_menu_right);
            holder.iconView.setImageResource(item.getIconId());
        }

        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);

        // The cell's layout params must be MarginLayoutParams for this cast to succeed.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.cellView.getLayoutParams();
        // The margin is set on every bind, so a recycled indented row goes back to 0 when it shows
        // another type.
        layoutParams.setMarginStart(item != null && item.getType() == 2? subItemMargin : 0);
        holder.cellView.setLayoutParams(layoutParams);

        if (icon != 0) {
            holder.cellView.setTag(item);
            holder.cellView.setOnClickListener(new ForwardingClickListener(this));
        } else {
            holder.cellView.setTag(null);
            holder.cellView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return (regions == null? 0 : regions.size());
    }

    public static class RegionViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public View cellView;

        public RegionViewHolder(View itemView) {
            super(itemView);
            this.cellView = itemView.findViewById(R.id.v_cell);
            cellView.setClickable(true);
            cellView.setFocusable(true);
            this.titleView = itemView.findViewById(android.R.id.text1);
            this.iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
