/*
 * On click, passes the campaign's announcement URL to AppHelper. When that call reports the link
 * was not handled, a toast names the link.
 */
package app.ui;

import android.view.View;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.PollCampaignActivity;
import com.ellerel.aeonmall.xapp.models.AppUri;

/** Click listener for the announcement URL of {@link PollCampaignActivity}. */
public class PollLinkClickListener implements View.OnClickListener {

    public final PollCampaignActivity activity;

    public PollLinkClickListener(PollCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The URL is read from the activity's current campaign at each click.
        String link = activity.campaign.getAnnouncementUrl();
        // A false result means no handler took the link, so the unsupported-URL message is shown
        // with the link filled in.
        if (!AppHelper.handleAppUri(activity, new AppUri(link))) {
            AppHelper.showToastText(activity, activity.getString(R.string.err_url_unsupported, link));
        }
    }
}
