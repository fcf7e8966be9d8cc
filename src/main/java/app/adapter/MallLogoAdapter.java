/*
 * Shows a fixed array of mall logos in a RecyclerView, one cell per array slot. Binding puts the
 * LogoItem in the logo view's tag, then loads the logo keyed and tagged by its URL. The validator
 * accepts the result only while the view's tag still holds an item with that URL, so a recycled
 * cell shows no stale logo. An item without a URL gets a blank image and, when showNames is set,
 * its name instead; an empty slot disables the cell.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;

import app.model.LogoItem;

public class MallLogoAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final LogoItem[] items;
    public final LayoutInflater inflater;
    public final int layoutId;
    /**
     * Read only when a logo has no URL; a cell that loads a logo never shows its name.
     */
    public final boolean showNames;

    public MallLogoAdapter(Activity activity, int layoutId, LogoItem[] items) {
        this.activity = activity;
        this.items = items;
        this.inflater = activity.getLayoutInflater();
        this.layoutId = layoutId;
        this.showNames = false;
    }

    public MallLogoAdapter(Activity activity, final int layoutId, LogoItem[] items, boolean showNames) {
        this.activity = activity;
        this.items = items;
        this.inflater = activity.getLayoutInflater();
        this.layoutId = layoutId;
        this.showNames = showNames;
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of failing.
        return items != null ? items.length : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        return new LogoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The layout must contain R.id.iv_image, since logoView is used without a null check;
        // tv_name is optional.
        LogoHolder logoHolder = (LogoHolder) holder;
        // Guards against a null array, a position past the end and a null entry. Those cells are
        // cleared to blank and disabled.
        if (items != null && items.length > position && items[position] != null) {
            LogoItem item = items[position];
            // The validator below reads this tag when the load finishes, so it has to be set
            // before the load starts.
            logoHolder.logoView.setTag(item);
            // Re-enables a view that may have been disabled while it showed an empty slot.
            logoHolder.logoView.setEnabled(true);
            final String url = item.getLogoUrl();
            if (url != null) {
                if (logoHolder.nameView != null) {
                    // Clears a name left from an earlier binding, since cells with a logo show no
                    // name.
                    logoHolder.nameView.setText(null);
                }
                // The URL is both the load key and the tag StringMatcher checks, and the view must
                // still be bound to an item with this URL, so a recycled view takes no stale logo.
                final ImageView logoView = logoHolder.logoView;
                CmsApi.loadImageDefault(activity, logoView, url, url, new StringMatcher(this, url) {
                    @Override
                    public boolean accepts(Object tag) {
                        return super.accepts(tag) && logoView.getTag() instanceof LogoItem && url.equals(((LogoItem) logoView.getTag()).getLogoUrl());
                    }
                });
            }
            else {
                logoHolder.logoView.setImageDrawable(null);
                if (logoHolder.nameView != null) {
                    logoHolder.nameView.setText(showNames ? items[position].getName() : null);
                }
            }
        }
        else {
            // Clearing the tag makes any load still running for the previous item fail the
            // validator's LogoItem check.
            logoHolder.logoView.setTag(null);
            logoHolder.logoView.setEnabled(false);
            logoHolder.logoView.setImageDrawable(null);
            if (logoHolder.nameView != null) {
                logoHolder.nameView.setText(null);
            }
        }
    }

    public static class LogoHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView logoView;

        public LogoHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            logoView = view.findViewById(R.id.iv_image);
        }
    }
}
