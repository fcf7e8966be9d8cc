/*
 * Lists shops in a RecyclerView and inflates the layout id given to the constructor for every row.
 * Binding fills the name, hours, area, floors and favorite state from the ShopItem at that
 * position, tags the buttons with the item, and starts a logo download keyed by the shop id. The
 * holder's shopId is the key that PollSelectionMatcher checks, so a download that finishes after
 * the row has been rebound is discarded.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;

import app.item.ShopItem;

import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter {

	// ViewHolder holds references to UI Widgets in RecyclerView item.
	public static class ShopViewHolder extends RecyclerView.ViewHolder {
		public int shopId;
		public ImageView thumbnail;
		public TextView areaText;
		public TextView nameText;
		public TextView timeText;
		public TextView floorText;
		public ImageButton favoriteButton;
		public Button navigationButton;
		public Button detailButton;

		public ShopViewHolder(View itemView) {
			super(itemView);
			nameText       = (TextView)    itemView.findViewById(R.id.tv_name);
			floorText      = (TextView)	   itemView.findViewById(R.id.tv_floor);
			timeText       = (TextView)    itemView.findViewById(R.id.tv_time);
			areaText       = (TextView)    itemView.findViewById(R.id.tv_area);
			thumbnail      = (ImageView)   itemView.findViewById(R.id.iv_thumbnail);
			favoriteButton = (ImageButton) itemView.findViewById(R.id.btn_favorite);
			detailButton   = (Button)      itemView.findViewById(R.id.btn_detail);
			navigationButton = (Button)    itemView.findViewById(R.id.btn_navigation);
		}
	}

	// Member variables.
	public int layoutId = R.layout.cell_shop_list;

	/**
	 * The list is held by reference, not copied: clearItems empties the caller's list.
	 */
	public List<ShopItem> items;
	public boolean showActions = false;
	public Context context;
	public Activity activity;

	public ShopListAdapter(Activity activity, int layoutId, List<ShopItem> items, boolean showActions){
		this.items = items;
		this.context = activity;
		this.activity = activity;
		this.showActions = showActions;
		this.layoutId = layoutId;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position){
		ShopViewHolder holder = (ShopViewHolder) viewHolder;

		// Visibility is set before the empty check so that both placeholder rows and filled rows
		// follow showActions.
		holder.navigationButton.setVisibility(showActions ? View.VISIBLE : View.GONE);

		// Positions past the end of the list, or positions holding null, get a blank placeholder
		// row.
		if(items == null || items.size() <= position || items.get(position) == null){
			// The value -1 makes any logo load still pending for the row's previous shop fail its
			// id check.
			holder.shopId = -1;
			holder.nameText.setText("");
			holder.timeText.setText("");
			holder.timeText.setVisibility(View.INVISIBLE);
			holder.thumbnail.setImageDrawable(null);
			holder.navigationButton.setTag(null);
			holder.detailButton.setTag(null);
			if(holder.areaText != null) {
				holder.areaText.setText("");
			}
			if(holder.floorText != null) {
				holder.floorText.setText("");
			}
			if(holder.favoriteButton != null){
				holder.favoriteButton.setSelected(false);
				holder.favoriteButton.setTag(null);
			}
			return;
		}
		ShopItem item = items.get(position);

		// setting data based on each item position
		holder.shopId = item.getId();
		holder.navigationButton.setTag(item);
		holder.detailButton.setTag(item);

		holder.nameText.setText(item.getName());

		String time = item.getBusinessHour();
		if(time != null && !time.isEmpty()){
			holder.timeText.setText(time);
			holder.timeText.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the view's space in the layout; the previous text is left in place
			// but hidden.
			holder.timeText.setVisibility(View.INVISIBLE);
		}

		if(holder.areaText != null) {
			holder.areaText.setText(item.getArea());
		}
		if(holder.floorText != null) {
			holder.floorText.setText(AppHelper.getFloorLabels(context, item.getFloors()));
		}
		if(holder.favoriteButton != null){
			holder.favoriteButton.setSelected(item.isFavorite());
			holder.favoriteButton.setTag(item);
		}

		// The load is keyed by the shop id, and the matcher accepts the result only while
		// holder.shopId still equals that id.
		CmsApi.loadImageDefault(activity, holder.thumbnail, item.getLogoUrl(), item.getId(), new PollSelectionMatcher(this, holder));
	}

	@NonNull
	@Override
	public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType){
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
		return new ShopViewHolder(view);
	}

	public void clearItems() {
		if(items != null) {
			int len = items.size();
			// The length is captured before clearing because notifyItemRangeRemoved needs the old
			// count: three items remove positions 0 to 2. An empty list sends no notification.
			if(len >= 1) {
				items.clear();
				notifyItemRangeRemoved(0, len);
			}
		}
	}

	@Override
	public int getItemCount(){
		// A null list counts as empty, which matches the placeholder check in binding.
		return items == null ? 0 : items.size();
	}
}
