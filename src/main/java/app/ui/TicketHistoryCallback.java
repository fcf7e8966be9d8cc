/*
 * Rebuilds the ticket history list from a history response. It uses the response metadata's
 * current time when building the items.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingTokokujiActivity;
import com.ellerel.aeonmall.xapp.models.MWTicketHistoryData;
import com.ellerel.aeonmall.xapp.models.MetaData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

import java.util.Date;

public class TicketHistoryCallback implements HttpRequest.ResponseCallback {
    public final WalkingTokokujiActivity activity;

    public TicketHistoryCallback(WalkingTokokujiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The history tabs and spinner are restored before the maintenance check, so they are
        // reset in every case.
        ViewUtils.setEnabledRecursive(activity.historyTabs, true);
        activity.swipeLayout.setRefreshing(false);
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }

        // The list is cleared before the success check, so a failed request shows an empty list
        // and an error toast instead of stale entries.
        activity.historyItems.clear();
        if (response.isSuccess()) {
            final String jsonStr = response.getBodyText();
            MWTicketHistoryData[] histories = MWTicketHistoryData.parseArray(jsonStr);
            MetaData metaData = MetaData.parse(jsonStr);
            // Missing metadata passes a null time to buildHistoryItems.
            Date now = null != metaData ? metaData.getNow() : null;
            activity.historyItems.addAll(AppHelper.buildHistoryItems(activity, 1, histories, now));

        } else {
            AppHelper.showToast(activity, R.string.err_history_data);
        }

        // Runs after both branches, so the view reflects the cleared or rebuilt list.
        activity.historyAdapter.notifyDataSetChanged();
    }
}
