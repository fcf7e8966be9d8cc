/*
 * Forwards a click to the holder's radio button through performClick, so the button's own click
 * handling runs; it does nothing when there is no button.
 */
package app.adapter;

import android.view.View;

public class RadioClickListener implements View.OnClickListener {

    public final PollAdapter.PollViewHolder holder;

    public RadioClickListener(PollAdapter adapter, PollAdapter.PollViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.radioButton != null) {
            holder.radioButton.performClick();
        }
    }
}
