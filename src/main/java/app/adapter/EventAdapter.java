/*
 * Binds event items into RecyclerView rows for a list that may also hold a header row and a footer
 * row, which the superclass tracks. Each EventHolder caches its subviews and the id of the event
 * it shows now. onBindViewHolder fills the texts, status label, period and address, then starts a
 * thumbnail load. That load carries an EventIdMatcher, which compares the load's tag with the
 * holder's current id, so a recycled row drops an image meant for an earlier event. A null item
 * clears every field and sets the id to -1.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;

import app.item.CouponItem;

import java.util.List;

public class EventAdapter extends HeaderFooterListAdapter<CouponItem, RecyclerView.ViewHolder> {

    /**
     * Both fields hold the constructor's Activity; context feeds the AppHelper text helpers and
     * activity feeds the image loader.
     */
    public final Context context;
    public final Activity activity;

    public EventAdapter(Activity activity, int headerViewId, List<CouponItem> list) {
        super(activity, headerViewId, list);
        this.context = activity;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // Position 0 counts as the header only when a header exists, and the superclass decides
        // the footer position; such rows are left as they were created.
        if ((header != null && position == 0) || isFooterPosition(position)) {
            // header and footer rows are not bound here
        }
        else {
            CouponItem item = getItem(position);
            if (item != null) {

                // Set before the image load starts, because EventIdMatcher reads this field only
                // when the load finishes.
                eventHolder.eventId = item.getId();

                if (eventHolder.shopNameView != null) {
                    eventHolder.shopNameView.setText(item.getName());
                }

                if (eventHolder.titleView != null) {
                    eventHolder.titleView.setText(item.getTitle());
                }

                if (eventHolder.clickArea != null) {
                    eventHolder.clickArea.setTag(item);
                }

                if (eventHolder.statusView != null) {
                    eventHolder.statusView.setVisibility(View.VISIBLE);
                    // "current" gives the now label and "upcoming" the next label; any other
                    // value, including "finished" or null, gives the closed label.
                    int labelId = "current".equals(item.getStatus()) ? R.string.lbl_event_now : ("upcoming".equals(item.getStatus()) ? R.string.lbl_event_next : R.string.lbl_event_closed);
                    eventHolder.statusView.setText(labelId);
                    // Only "finished" disables the label, so a null or unknown status shows the
                    // closed label but stays enabled.
                    eventHolder.statusView.setEnabled(!"finished".equals(item.getStatus()));
                }

                if (eventHolder.periodView != null) {
                    eventHolder.periodView.setText(AppHelper.getPeriodText(context, item));
                }

                if (eventHolder.areaView != null) {
                    eventHolder.areaView.setText(AppHelper.getShopAddress(context, item.getShop()));
                }

                // The event id is both the load key and the tag that EventIdMatcher later checks
                // against eventId.
                CmsApi.loadImageDefault(activity, eventHolder.thumbnailView, item.getImageUrl(), item.getId(), new EventIdMatcher(this, eventHolder));

            } else {
                // Resetting the id means a pending load tagged with the previous event's id no
                // longer matches this holder.
                eventHolder.eventId = -1;
                if (eventHolder.shopNameView != null) {
                    eventHolder.shopNameView.setText("");
                }
                if (eventHolder.titleView != null) {
                    eventHolder.titleView.setText("");
                }
                if (eventHolder.thumbnailView != null) {
                    eventHolder.thumbnailView.setImageDrawable(null);
                }
                if (eventHolder.clickArea != null) {
                    eventHolder.clickArea.setTag(null);
                }
                if (eventHolder.periodView != null) {
                    eventHolder.periodView.setText(null);
                }
                if (eventHolder.statusView != null) {
                    // INVISIBLE rather than GONE keeps the label's space, so the row's layout does
                    // not shift.
                    eventHolder.statusView.setVisibility(View.INVISIBLE);
                }
                if (eventHolder.areaView != null) {
                    eventHolder.areaView.setText(null);
                }
            }
        }
    }

    public static class EventHolder extends RecyclerView.ViewHolder {
        public TextView shopNameView;
        public TextView titleView;
        public TextView areaView;
        public TextView statusView;
        public TextView periodView;
        public ImageView thumbnailView;
        public View clickArea;

        /**
         * Id of the event this holder is bound to now, or -1 after it was bound to a null item;
         * compared by EventIdMatcher when an image arrives.
         */
        public int eventId;

        public EventHolder(View view) {
            super(view);
            shopNameView = view.findViewById(R.id.tv_shop);
            titleView = view.findViewById(R.id.tv_title);
            areaView = view.findViewById(R.id.tv_area);
            statusView = view.findViewById(R.id.tv_status);
            periodView = view.findViewById(R.id.tv_period);
            thumbnailView = view.findViewById(R.id.iv_thumbnail);
            clickArea = view.findViewById(R.id.v_click_item);
        }
    }
}
