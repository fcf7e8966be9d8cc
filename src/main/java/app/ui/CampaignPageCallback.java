/*
 * Appends one more page of campaigns to a CampaignListView when the scroll listener's next-page
 * request returns, and clears the refresh indicator that marked that request as pending.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;

import java.util.Arrays;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class CampaignPageCallback implements HttpRequest.ResponseCallback {
    public final CampaignListView listView;

    public CampaignPageCallback(CampaignListView listView) {
        this.listView = listView;
    }

    @Override
    public void onResponse(HttpResponse response) {
        this.listView.refreshLayout.setRefreshing(false);

        // Cleared before parsing, so a failed or empty page ends paging; only a non-empty page
        // supplies the next link.
        listView.pagination = null;
        if (response.isSuccess()) {
            String data = response.getBodyText();
            CampaignData[] campaigns = CampaignData.parseArray(data);
            if (campaigns != null && campaigns.length >= 1) {
                // The old size is where the insert starts; for example, 20 items plus a page of 10
                // notifies the range 20 to 29.
                int count = listView.items.size();
                listView.pagination = PaginationLinksData.parse(data);
                listView.items.addAll(Arrays.asList(campaigns));
                listView.adapter.notifyItemRangeInserted(count, campaigns.length);
            }
        }
    }
}
