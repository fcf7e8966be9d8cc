/*
 * Opens the campaign's announcement URL on click through AppHelper.handleAppUri, and shows a toast
 * naming the link when it reports the URL as unhandled.
 */
package app.ui;

import android.view.View;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CampaignDetailActivity;
import com.ellerel.aeonmall.xapp.models.AppUri;

/** Click listener for the announcement URL of {@link CampaignDetailActivity}. */
public class CampaignUrlClickListener implements View.OnClickListener {

    public final CampaignDetailActivity activity;

    public CampaignUrlClickListener(CampaignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String link = activity.campaign.getAnnouncementUrl();
        boolean handled = AppHelper.handleAppUri(activity, new AppUri(link));
        if (!handled) {
            // The link variable is reused for the formatted error text, so after this line it no
            // longer holds the URL.
            link = activity.getString(R.string.err_url_unsupported, link);
            AppHelper.showToastText(activity, link);
        }
    }
}
