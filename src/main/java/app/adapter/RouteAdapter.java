/*
 * Renders the steps of a route in a ListView, one row per item, and stores each row's view holder
 * as the row's tag. An item's mType picks one of five layouts, and each field is filled only if
 * the chosen layout contains its view. Null items and absent values are shown blank, with images
 * tinted transparent.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.JorudanRouteItem;

import app.util.DateUtils;

import java.util.List;

public class RouteAdapter extends ArrayAdapter<JorudanRouteItem> {

	public static class RouteViewHolder {
		public TextView titleView = null;
		public TextView timeView = null;
		public TextView costView = null;
		public TextView distanceView = null;
		public ImageView lineImage = null;
		public ImageView prevLineImage = null;
		public ImageView circleImage = null;
	}

	public final Context context;
	public final LayoutInflater inflater;

	public RouteAdapter(Context context, List<JorudanRouteItem> items){
		super(context, R.layout.cell_route_line, items);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemViewType(int position){
		JorudanRouteItem item = getItem(position);
		// A null item falls back to type 0, the line row.
		return item != null ? item.mType : 0;
	}

	@Override
	public int getViewTypeCount(){
		// ListView requires every value from getItemViewType to lie between 0 and this count minus
		// one, so mType must stay within 0 to 4.
		return 5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		RouteViewHolder holder;

		// A recycled view comes from a row of the same type, so its holder already matches the
		// layout.
		if(convertView == null){
			switch(getItemViewType(position)){
				case 4:
					convertView = inflater.inflate(R.layout.cell_route_header, parent, false);
					break;
				case 2:
					convertView = inflater.inflate(R.layout.cell_route_start, parent, false);
					break;
				case 1:
					convertView = inflater.inflate(R.layout.cell_route_place, parent, false);
					break;
				case 3:
					convertView = inflater.inflate(R.layout.cell_route_goal, parent, false);
					break;
				default:
					convertView = inflater.inflate(R.layout.cell_route_line, parent, false);
					break;
			}

			holder = new RouteViewHolder();

			// Views that a layout lacks come back null and are skipped when binding.
			holder.titleView =	(TextView)	convertView.findViewById(R.id.tv_title);
			holder.timeView =	(TextView)	convertView.findViewById(R.id.tv_time);
			holder.costView =	(TextView)	convertView.findViewById(R.id.tv_cost);
			holder.distanceView =	(TextView)	convertView.findViewById(R.id.tv_distance);
			holder.lineImage =	(ImageView)	convertView.findViewById(R.id.iv_line);
			holder.prevLineImage =	(ImageView)	convertView.findViewById(R.id.iv_line0);
			holder.circleImage =	(ImageView)	convertView.findViewById(R.id.iv_circle);

			convertView.setTag(holder);
		}
		else {
			holder = (RouteViewHolder) convertView.getTag();
		}

		JorudanRouteItem item = getItem(position);

		if(holder.titleView != null){
			holder.titleView.setText(item != null ? item.mTitle : null);
		}
		if(holder.timeView != null){
			// Time and cost are shown only when positive; a zero leaves the field blank.
			String text = (item != null && item.mTime > 0) ?
					DateUtils.formatDuration(context, item.mTime) : null;
			holder.timeView.setText(text);
		}
		if(holder.costView != null){
			String text = (item != null && item.mCost > 0) ?
					context.getString(R.string.lbl_cost_fmt, item.mCost) : null;
			holder.costView.setText(text);
		}
		if(holder.distanceView != null){
			// Distance is shown even when zero and is scaled by 0.001 before formatting, so 1500
			// becomes 1.5.
			String text = (item != null && item.mDistance >= 0) ?
					context.getString(R.string.lbl_distance_fmt, (float)item.mDistance * 0.001f) : null;
			holder.distanceView.setText(text);
		}
		if(holder.circleImage != null){
			// The tint is set on every bind so a recycled row never keeps the previous item's
			// color.
			holder.circleImage.setImageTintList(ColorStateList.valueOf(item != null ? item.mColor : 0x00000000));
		}
		if(holder.lineImage != null){
			holder.lineImage.setImageTintList(ColorStateList.valueOf(item != null ? item.mColor : 0x00000000));
		}
		if(holder.prevLineImage != null){
			holder.prevLineImage.setImageTintList(ColorStateList.valueOf(item != null ? item.mPrevColor : 0x00000000));
		}

		return convertView;
	}
}
