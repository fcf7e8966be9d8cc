/*
 * Shows a list of tutorial images in zoomable image views, one URL string per row.
 * createViewHolder wraps each row view in a TutorialHolder. Each bind loads the row's URL into
 * that holder's ZoomableImageView.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.views.ZoomableImageView;

import java.util.List;

public class TutorialImageAdapter extends HeaderFooterListAdapter<String, RecyclerView.ViewHolder> {

    public final Activity activity;

    public TutorialImageAdapter(Activity activity, List<String> list) {
        super(activity, R.layout.cell_tutorial_zoomable, list);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TutorialHolder theHolder = (TutorialHolder)holder;
        String item = getItem(position);
        // The load gets only the URL, with no key or validator.
        CmsApi.loadImageWithoutExtras(activity, theHolder.image, item);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new TutorialHolder(view);
    }

    public static class TutorialHolder extends RecyclerView.ViewHolder {
        public ZoomableImageView image;

        public TutorialHolder(View view) {
            super(view);
            // R.id.iv_image in the row layout must be a ZoomableImageView, or the generic
            // findViewById result fails when it is assigned.
            image = view.findViewById(R.id.iv_image);
        }
    }
}
