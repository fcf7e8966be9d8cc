/*
 * Shows poll choices in a RecyclerView and leaves header and footer rows to the parent adapter.
 * Each item's type picks a row layout, and binding fills only the views that layout has. Radio
 * buttons carry their item as a tag and report changes to the given listener. Two bars split each
 * row by the poll rate, and image rows keep the URL they requested so late downloads for recycled
 * rows are dropped.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.models.PollItem;

import app.util.ViewUtils;

import java.util.List;

public class PollAdapter extends HeaderFooterListAdapter {
	public static class PollViewHolder extends RecyclerView.ViewHolder {
		public TextView titleText;
		public TextView countText;
		public ImageView imageView;
		/** The image URL the row is bound to; a download for any other URL is not shown. */
		public String imageUrl;
		public RadioButton radioButton;
		public View rate1Bar;
		public View rate2Bar;

		public PollViewHolder(View v) {
			super(v);

			titleText = v.findViewById(R.id.tv_text);
			countText = v.findViewById(R.id.tv_count);
			imageView = v.findViewById(R.id.iv_image);
			radioButton = v.findViewById(R.id.rb_select);
			rate1Bar = v.findViewById(R.id.v_rate1);
			rate2Bar = v.findViewById(R.id.v_rate2);
		}
	}

	public final CompoundButton.OnCheckedChangeListener checkedChangeListener;
	public final Activity activity;
	public final Context context;
	public final LayoutInflater inflater;

	public PollAdapter(Activity activity, List<PollItem> items, CompoundButton.OnCheckedChangeListener listener) {
		super(activity, R.layout.cell_poll_title, items);
		this.context = activity;
		this.activity = activity;
		this.checkedChangeListener = listener;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getItemViewType(int position){
		// Item rows shift the item type by two, so type 0 maps to 2 and type 3 maps to 5. A null
		// item also gets 2, and special positions keep the parent's type.
		return isSpecialPosition(position)
				? super.getItemViewType(position)
				: ((getItem(position) != null ? ((PollItem) getItem(position)).getType() : 0) + 2);
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View v){
		return new PollViewHolder(v);
	}

	@NonNull
	@Override
	public PollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
		// アイテムのViewHolderを生成。（inflaterを自前に置き換え）
		switch (viewType){
			case 2:
				return new PollViewHolder(inflater.inflate(R.layout.cell_poll_title, parent, false));
			case 3:
				return new PollViewHolder(inflater.inflate(R.layout.cell_poll_result, parent, false));
			case 4:
				return new PollViewHolder(inflater.inflate(R.layout.cell_poll_text, parent, false));
			case 5:
				return new PollViewHolder(inflater.inflate(R.layout.cell_poll_image, parent, false));
		}

		return (PollViewHolder) super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position){
		PollViewHolder holder = (PollViewHolder) viewHolder;
		// The header is at position 0 only when one is set; header and footer rows have no
		// PollItem and are left as built.
		boolean isHeader = (header != null && position == 0);

		if(isHeader || isFooterPosition(position))
			return;

		PollItem item = (PollItem) getItem(position);

		if(item != null){
			holder.titleText.setText(item.getText());
			if(holder.countText != null){
				holder.countText.setText(context.getString(R.string.poll_count_fmt, item.getPollCount()));
			}

			if(holder.radioButton != null){
				holder.radioButton.setTag(item);
				// The listener is removed before setChecked so that restoring the saved state on a
				// recycled row is not reported as a change, and is reattached afterwards.
				holder.radioButton.setOnCheckedChangeListener(null);
				holder.radioButton.setChecked(item.isSelected());
				holder.radioButton.setOnCheckedChangeListener(checkedChangeListener);
			}
			if(holder.rate1Bar != null){
				holder.rate1Bar.setSelected(item.isSelected());
				// The two bars split the row by weight: a rate of 0.25 gives the first bar 0.25
				// and the second bar 0.75.
				ViewUtils.setLinearWeight(holder.rate1Bar, item.getPollRate());
			}
			ViewUtils.setLinearWeight(holder.rate2Bar, 1f - item.getPollRate());

			if(holder.imageView != null){
				String url = item.getImageUrl();
				holder.imageUrl = url;
				if(url != null)
					CmsApi.loadImageDefault(activity, holder.imageView, url, url, new ShopNameMatcher(this, url) {
						@Override
						public boolean accepts(Object tag) {
							// A download is shown only if the row is still bound to the URL it was
							// started for; rebinding the holder to another item changes imageUrl,
							// so the stale image is dropped.
							return super.accepts(tag) && url.equals(holder.imageUrl);
						}
					});
				else
					holder.imageView.setImageDrawable(null);

				if(holder.radioButton != null){
					holder.imageView.setOnClickListener(new RadioClickListener(this, holder));
				}
			}
		}
		else {
			// With no item every view is reset, so a recycled row keeps nothing from its last
			// item, and the second bar takes the full width.
			holder.titleText.setText(null);
			if(holder.countText != null){
				holder.countText.setText(null);
			}

			if(holder.radioButton != null){
				holder.radioButton.setTag(null);
				holder.radioButton.setOnCheckedChangeListener(null);
			}
			ViewUtils.setLinearWeight(holder.rate1Bar, 0f);
			ViewUtils.setLinearWeight(holder.rate2Bar, 1f);
			if(holder.imageView != null){
				holder.imageUrl = null;
				holder.imageView.setImageDrawable(null);
			}
		}
	}
}
