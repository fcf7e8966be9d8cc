/*
 * Forwards each click to the RegionAdapter's clickListener as it stands at click time; a null
 * listener makes the click do nothing.
 */
package app.adapter;

import android.view.View;

public class ForwardingClickListener implements View.OnClickListener {
    public final RegionAdapter owner;

    public ForwardingClickListener(RegionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener listener = owner.clickListener;
        if (listener != null) listener.onClick(v);
    }
}
