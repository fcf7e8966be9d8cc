package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ellerel.aeonmall.xapp.PollCampaignActivity;
import com.ellerel.aeonmall.xapp.models.PollItem;

/**
 * Image options of {@link PollCampaignActivity} sit three to a row; the header, the footer and
 * every other row take the whole width of the 3-span grid.
 */
public class PollSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final PollCampaignActivity activity;

    public PollSpanSizeLookup(PollCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // PollAdapter gives poll rows their item type plus 2.
        return activity.adapter.getItemViewType(position) == PollItem.TYPE_OPTION_IMAGE + 2 ? 1 : 3;
    }
}
