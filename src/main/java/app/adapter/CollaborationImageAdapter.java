package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.models.CollaborationImageData;

import java.util.List;

/**
 * Shows one full-width image per item, with an optional header row at position 0 and a footer row.
 */
public class CollaborationImageAdapter extends HeaderFooterListAdapter {
    public final Activity activity;

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        /** The image URL the row is bound to; a download for any other URL is not shown. */
        public String imageUrl;

        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_image);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ImageViewHolder(view);
    }

    public CollaborationImageAdapter(Activity activity, List<CollaborationImageData> data) {
        super(activity, R.layout.cell_image_match_width, data);

        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        // Header and footer rows keep their own content and are not bound here.
        if (!(header != null && position == 0) && !isFooterPosition(position)) {
            CollaborationImageData item = (CollaborationImageData) getItem(position);
            if (item != null) {
                // The tag carries the item only when its pair image id is 1 or more, so items
                // without a pair leave a null tag.
                imageHolder.imageView.setTag(item.getPairImageId() >= 1 ? item : null);
                String imageUrl = item.getImageUrl();
                imageHolder.imageUrl = imageUrl;
                // The URL is passed both as the source and as the key that the matcher compares
                // against, and it must still be the URL that the row is bound to.
                CmsApi.loadImageDefault(activity, imageHolder.imageView, imageUrl, imageUrl, new StringValueMatcher(this, imageUrl) {
                    @Override
                    public boolean accepts(Object tag) {
                        return super.accepts(tag) && imageUrl.equals(imageHolder.imageUrl);
                    }
                });
            } else {
                // Clearing the tag and the image stops a recycled view from showing the previous
                // item.
                imageHolder.imageView.setTag(null);
                imageHolder.imageUrl = null;
                imageHolder.imageView.setImageDrawable(null);
            }
        }
    }
}
