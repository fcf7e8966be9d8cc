/*
 * Shows TimelineItem entries, taking each row's view type straight from the item's own type and
 * choosing one of five layouts from it. Binding fills whichever title, name, link and image views
 * the chosen layout contains; each is looked up by id and may be null. Each of the four link views
 * gets a URL tag from pickLink. The image load carries a TimelineIdMatcher that compares the
 * holder's boundId with the id passed to the load.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.models.TimelineItem;

import java.util.List;

public class TimelineAdapter extends HeaderFooterListAdapter<TimelineItem, TimelineAdapter.TimelineViewHolder> {
    public final LayoutInflater inflater3;
    public final Activity activity;

    public TimelineAdapter(Activity activity, List<TimelineItem> items) {
        super(activity, R.layout.cell_timeline_message, items);
        this.activity = activity;
        this.inflater3 = LayoutInflater.from(activity);
    }

    @Override
    public TimelineViewHolder createViewHolder(View view) {
        return new TimelineViewHolder(view);
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        switch (viewType) {
            // Types 1 to 4 pick their own layouts, while 0 and any other value use the plain
            // message layout.
            case 2:
                layoutId = R.layout.cell_timeline_header;
                break;
            case 1:
                layoutId = R.layout.cell_timeline_image;
                break;
            case 4:
                layoutId = R.layout.cell_timeline_message_logo;
                break;
            case 3:
                layoutId = R.layout.cell_timeline_footer;
                break;
            default:
                layoutId = R.layout.cell_timeline_message;
        }
        View view = inflater3.inflate(layoutId, parent, false);
        return new TimelineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
        TimelineItem item = getItem(position);
        if (item != null) {
            // This is recorded before the image load so the matcher built below compares against
            // this item's id.
            holder.boundId = item.getId();

            if (holder.titleView != null) {
                holder.titleView.setText(item.getMessage());
            }
            if (holder.nameView != null) {
                holder.nameView.setText(item.getMallName());
            }
            if (holder.link1View != null) {
                // Each link view is tagged with the URL picked for its slot, and a null tag means
                // that slot has no link.
                holder.link1View.setTag(pickLink(0, item.getLinkUrls()));
            }
            if (holder.link2View != null) {
                holder.link2View.setTag(pickLink(1, item.getLinkUrls()));
            }
            if (holder.link3View != null) {
                holder.link3View.setTag(pickLink(2, item.getLinkUrls()));
            }
            if (holder.link4View != null) {
                holder.link4View.setTag(pickLink(3, item.getLinkUrls()));
            }

            CmsApi.loadImageDefault(activity, holder.imageView, item.getImageUrl(), item.getId(), new TimelineIdMatcher(this, holder));
        } else {
            // With no item, every view is reset so a recycled holder keeps nothing from its
            // previous row.
            holder.boundId = -1;

            if (holder.titleView != null) {
                holder.titleView.setText(null);
            }
            if (holder.nameView != null) {
                holder.nameView.setText(null);
            }
            if (holder.link1View != null) {
                holder.link1View.setTag(null);
            }
            if (holder.link2View != null) {
                holder.link2View.setTag(null);
            }
            if (holder.link3View != null) {
                holder.link3View.setTag(null);
            }
            if (holder.link4View != null) {
                holder.link4View.setTag(null);
            }

            if (holder.imageView != null) {
                holder.imageView.setImageDrawable(null);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        TimelineItem item = getItem(position);
        // Types come only from item data, so a position with no item, including any header or
        // footer position, gets type 0.
        return (item != null? item.getType() : 0);
    }

    /** Picks the link for a link view; a single link serves all views, two links are split over them. */
    public final String pickLink(int position, String[] urls) {
        // A null array gives null for every link view.
        if (urls == null) return null;
        switch (urls.length) {
            case 0:
                // An empty array fails the range check, so every position gets null.
                return (position >= 0 && position < urls.length? urls[position] : null);
            case 1:
                return urls[0];
            case 2:
                // Example: with two links, views 0 and 1 get the first link and views 2 and 3 get
                // the second.
                return (position == 0 || position == 1? urls[0] : urls[1]);
            default:
                // Three or more links map one to one, so with three links position 3 is out of
                // range and gets null.
                return (position >= 0 && position < urls.length? urls[position] : null);
        }
    }

    public static class TimelineViewHolder extends RecyclerView.ViewHolder {
        public int boundId;
        public TextView titleView;
        public TextView nameView;
        public ImageView imageView;
        public View link1View;
        public View link2View;
        public View link3View;
        public View link4View;

        public TimelineViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            nameView = view.findViewById(R.id.tv_name);
            imageView = view.findViewById(R.id.iv_image);
            link1View = view.findViewById(R.id.v_timeline_link1);
            link2View = view.findViewById(R.id.v_timeline_link2);
            link3View = view.findViewById(R.id.v_timeline_link3);
            link4View = view.findViewById(R.id.v_timeline_link4);
        }
    }
}
