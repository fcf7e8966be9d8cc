/*
 * Shows MallData entries through the base header/footer adapter, with one flag, fixed at
 * construction, switching each cell between register mode and normal mode. Each bind stores the
 * mall on the tags of the favourite and detail buttons, where click handlers can read it back.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.MallData;

import java.util.List;

public class MallListAdapter extends HeaderFooterListAdapter<MallData, MallListAdapter.MallViewHolder> {
    public final boolean registerMode;

    public MallListAdapter(Context context, List<MallData> malls, boolean registerMode) {
        super(context, R.layout.cell_mall_list, malls);
        this.registerMode = registerMode;
    }

    @Override
    public MallViewHolder createViewHolder(View view) {
        return new MallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MallViewHolder holder, int position) {
        // In register mode the detail button shows the register label and both favourite buttons
        // are hidden: the first is INVISIBLE and keeps its space, while the second is GONE and
        // frees it.
        holder.detailButton.setText(registerMode? R.string.btn_mall_register : R.string.btn_mall_top);
        holder.favoriteButton.setVisibility(registerMode? View.INVISIBLE : View.VISIBLE);
        holder.favoriteButton2.setVisibility(registerMode? View.GONE : View.VISIBLE);
        // The second favourite button carries the first as its tag, so a handler on it can reach
        // the view that holds the mall.
        holder.favoriteButton2.setTag(holder.favoriteButton);
        MallData mall = getItem(position);
        // getItem gives null for positions outside the list, and those positions clear the texts,
        // tags and selected state left by a recycled holder.
        if (mall != null) {
            holder.nameView.setText(mall.getMallName());
            holder.brandView.setText(mall.getMallBrand());
            holder.addressView.setText(mall.getPrefectureCity());

            holder.favoriteButton.setTag(mall);
            holder.favoriteButton.setSelected(mall.isFavorite());

            holder.detailButton.setTag(mall);
        } else {
            holder.nameView.setText(null);
            holder.brandView.setText(null);
            holder.addressView.setText(null);

            holder.favoriteButton.setTag(null);
            holder.favoriteButton.setSelected(false);

            holder.detailButton.setTag(null);
        }
    }

    public static class MallViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView addressView;
        public TextView brandView;
        public View favoriteButton;
        public View favoriteButton2;
        public Button detailButton;

        public MallViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            addressView = view.findViewById(R.id.tv_address);
            brandView = view.findViewById(R.id.tv_brand);
            favoriteButton = view.findViewById(R.id.btn_favorite);
            favoriteButton2 = view.findViewById(R.id.btn_favorite2);
            detailButton = view.findViewById(R.id.btn_detail);
        }
    }
}
