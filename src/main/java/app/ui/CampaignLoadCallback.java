/*
 * Loads a code campaign and updates its sold-out display from the campaign's exchange ticket. Only
 * a successful response with a parsed campaign and a non-null ticket returns early. Every other
 * outcome except maintenance falls through to one error dialog with a close button.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CodeCampaignActivity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;

public class CampaignLoadCallback implements HttpRequest.ResponseCallback {
    public final CodeCampaignActivity activity;

    public CampaignLoadCallback(CodeCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        activity.swipeRefresh.setRefreshing(false);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }

        if (response.isSuccess()) {
            CampaignData campaign = CampaignData.parse(response.getBodyText());
            if (null != campaign) {
                // This is stored whenever a campaign is parsed, even if the ticket is null, so an
                // earlier value is overwritten.
                activity.exchangeTicket = campaign.getExchangeTicket();
                ExchangeTicketData ticket = activity.exchangeTicket;
                if (null != ticket) {
                    // Passes whether the user owns the ticket and whether it is sold out.
                    CodeCampaignActivity.updateSoldOutVisibility(activity, ticket.isOwned(), activity.exchangeTicket.isSoldOut());
                    return;
                }
            }
        }

        // Reached on a failed request, an unparsable body, or a campaign without a ticket.
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
        // Its result arrives under 800.
        builder.requestCode = 800;
        builder.setMessage(R.string.err_api);
        builder.setPositiveButton(R.string.btn_close);
        builder.show();
    }
}
