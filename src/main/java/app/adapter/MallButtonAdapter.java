/*
 * Shows mall records as a list of buttons. getView inflates cell_mall_button only when there is no
 * view to reuse, and keeps its button in a MallButtonHolder set as the view's tag. Each bind sets
 * the button's text to the mall's display name and its tag to the MallData itself; a null item
 * clears both.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.MallData;

import java.util.List;

public class MallButtonAdapter extends ArrayAdapter<MallData> {

    public int layoutId = R.layout.cell_mall_button;
    public LayoutInflater inflater;

    public MallButtonAdapter(Activity activity, List<MallData> list) {
        super(activity, R.layout.cell_mall_button, list);
        layoutId = R.layout.cell_mall_button;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MallButtonHolder holder;

        if (convertView == null) {
            // The layout must contain R.id.btn_mall, or the holder's button stays null and the row
            // is shown unbound.
            convertView = inflater.inflate(layoutId, parent, false);

            holder = new MallButtonHolder();
            holder.button = convertView.findViewById(R.id.btn_mall);
            convertView.setTag(holder);
        } else {
            holder = (MallButtonHolder) convertView.getTag();
        }

        MallData item = getItem(position);

        if (holder.button != null) {
            holder.button.setText(item != null ? item.getDisplayName() : null);
            // Replaces any tag left from the row this view showed before.
            holder.button.setTag(item);
        }

        return convertView;
    }

    public static class MallButtonHolder {
        public Button button;
        public MallButtonHolder() {
            button = null;
        }
    }
}
