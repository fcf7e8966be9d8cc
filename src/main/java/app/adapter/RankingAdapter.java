/*
 * Lists ranking entries in a ListView and picks a row layout by rank: ranks 1 to 3 each have their
 * own layout, ranks 4 to 10 share one, and any other rank uses the base layout. getView inflates
 * the layout only when there is no view to reuse, keeps its text views in a RankingHolder stored
 * as the view's tag, and fills the four text fields from the item on every call, clearing them for
 * a null item.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.MWMyRankData;

import java.util.List;

public class RankingAdapter extends ArrayAdapter<MWMyRankData> {

    /**
     * Indexed by view type: 0 is the base layout, 1 to 3 are the top three ranks, and 4 covers
     * ranks 4 to 10.
     */
    public static final int[] rowLayouts = new int[]{
            R.layout.cell_ranking_0,
            R.layout.cell_ranking_1,
            R.layout.cell_ranking_2,
            R.layout.cell_ranking_3,
            R.layout.cell_ranking_10
    };

    public final LayoutInflater inflater;
    public final int[] layoutIds;

    public RankingAdapter(Context context, List<MWMyRankData> list) {
        super(context, rowLayouts[0], list);
        inflater = LayoutInflater.from(context);
        layoutIds = rowLayouts;
    }

    @Override
    public int getItemViewType(int position) {
        MWMyRankData item = getItem(position);
        if (item == null) {
            return 0;
        }
        // Example: rank 2 gives type 2, rank 7 gives type 4 (cell_ranking_10), and rank 0 or 15
        // gives type 0.
        int rank = item.getRank();
        if (rank <= 0) {
            return 0;
        }
        else if (rank <= 3) {
            return rank;
        }
        else if (rank <= 10) {
            return 4;
        }
        else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Equals the length of rowLayouts, so each layout gets its own pool of reusable views.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankingHolder holder;

        if (convertView == null) {
            int type = getItemViewType(position);
            // Only a safeguard, because getItemViewType already stays within 0 to 4.
            if (type < 0 || type >= layoutIds.length) {
                type = 0;
            }
            convertView = inflater.inflate(layoutIds[type], parent, false);

            holder = new RankingHolder();
            holder.rankView = convertView.findViewById(R.id.tv_rank);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.valueView = convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        }
        else {
            holder = (RankingHolder) convertView.getTag();
        }

        MWMyRankData item = getItem(position);

        if (holder.rankView != null) {
            // Integer.toString is used because setText with a plain int would be read as a string
            // resource id.
            holder.rankView.setText(item != null ? Integer.toString(item.getRank()) : null);
        }

        if (holder.titleView != null) {
            holder.titleView.setText(item != null ? item.getUserPhoto() : null);
        }

        if (holder.nameView != null) {
            holder.nameView.setText(item != null ? item.getUserName() : null);
        }

        if (holder.valueView != null) {
            holder.valueView.setText(item != null ? Integer.toString(item.getTotal()) : null);
        }

        return convertView;
    }

    public static class RankingHolder {
        public TextView rankView = null;
        public TextView titleView = null;
        public TextView nameView = null;
        public TextView valueView = null;
        public RankingHolder() {
        }
    }
}
