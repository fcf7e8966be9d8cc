/*
 * Feeds a ListView with information rows whose layout depends on each item's type, with one of
 * four layouts chosen by that type. getView inflates the layout only when there is no view to
 * reuse, and stores the found subviews in an InformationHolder set as the view's tag. Every call
 * then rebinds the title, description and image. The image load is checked against the URL the
 * holder holds when the load completes, so a reused row ignores an image loaded for an earlier
 * item.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.models.InformationItem;

import java.util.List;

public class InformationAdapter extends ArrayAdapter<InformationItem> {

    /**
     * Indexed by item type 0 to 3: title, note, detail, detail with image.
     */
    public static final int[] defaultLayouts = {
            R.layout.cell_information_title,
            R.layout.cell_information_note,
            R.layout.cell_information_detail,
            R.layout.cell_information_detail_image
    };

    public final Activity activity;
    public final LayoutInflater inflater;
    public final int[] layoutIds;

    public InformationAdapter(Activity activity, List<InformationItem> list) {
        super(activity, defaultLayouts[0], list);
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.layoutIds = defaultLayouts;
    }

    /**
     * layoutIds[0] must exist, because it goes to the superclass and is the fallback for any type
     * outside the array.
     */
    public InformationAdapter(Activity activity, @NonNull int[] layoutIds, List<InformationItem> list) {
        super(activity, layoutIds[0], list);
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.layoutIds = layoutIds;
    }

    @Override
    public int getItemViewType(int position) {
        InformationItem item = getItem(position);
        // A null item maps to type 0; an out-of-range type is passed through here and only
        // corrected when getView picks a layout.
        return item != null ? item.getType() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Tells ListView to keep a separate pool of reusable views for each of the four layouts.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InformationHolder holder;

        if (convertView == null) {
            int type = getItemViewType(position);
            // Example: type 5 with four layouts falls back to layout 0, the title layout.
            if (type < 0 || type >= layoutIds.length) {
                type = 0;
            }
            convertView = inflater.inflate(layoutIds[type], parent, false);

            holder = new InformationHolder();
            holder.titleView = convertView.findViewById(R.id.tv_status);
            holder.descView = convertView.findViewById(R.id.tv_desc);
            holder.imageView = convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            // A reused view was inflated by this method, so its tag is the InformationHolder set
            // above.
            holder = (InformationHolder) convertView.getTag();
        }

        InformationItem item = getItem(position);

        if (holder.titleView != null) {
            holder.titleView.setText(item != null ? item.getTitle() : null);
        }

        if (holder.descView != null) {
            holder.descView.setText(item != null ? item.getDescription() : null);
        }

        if (holder.imageView != null) {
            if (item == null) {
                // Clearing imageUrl makes the validator of any load still running for this row
                // reject its result.
                holder.imageUrl = null;
                holder.imageView.setImageDrawable(null);
            }
            else {
                final String url = item.getImageUrl();
                holder.imageUrl = url;
                if (url != null) {
                    // The URL serves as both key and tag. The validator accepts only a result
                    // tagged with the URL the row is currently bound to.
                    final InformationHolder boundHolder = holder;
                    CmsApi.loadImageDefault(activity, holder.imageView, url, url, new CmsApi.ImageValidator() {
                        @Override
                        public boolean accepts(Object tag) {
                            return url.equals(tag) && url.equals(boundHolder.imageUrl);
                        }
                    });
                } else {
                    holder.imageView.setImageDrawable(null);
                }
            }
        }

        return convertView;
    }

    public static class InformationHolder {
        public TextView titleView = null;
        public TextView descView = null;
        public ImageView imageView = null;
        /**
         * URL this row is bound to now; the image validator compares the finished load against it.
         */
        public String imageUrl = null;
        public InformationHolder() {
        }
    }
}
