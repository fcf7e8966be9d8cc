/*
 * Refills WalkingTokokujiActivity's history list from a history API response. On every response it
 * re-enables the history tabs, stops the spinner and clears historyItems. On success it rebuilds
 * them through AppHelper.buildHistoryItems; on failure it shows an error toast. The adapter is
 * notified either way, so a failure leaves an empty list.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;
import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.WalkingTokokujiActivity;
import com.ellerel.aeonmall.xapp.models.MWTokokujiResultData;
import com.ellerel.aeonmall.xapp.models.MetaData;

import java.util.Date;

/** Callback object for the history list APIs. */
public class TokokujiHistoryCallback implements HttpRequest.ResponseCallback {

    public final WalkingTokokujiActivity activity;

    public TokokujiHistoryCallback(WalkingTokokujiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        ViewUtils.setEnabledRecursive(activity.historyTabs, true);
        activity.swipeLayout.setRefreshing(false);
        activity.historyItems.clear();
        if (response.isSuccess()) {
            // Build the history items, with the server time if the response has one.
            String body = response.getBodyText();
            MWTokokujiResultData[] histories = MWTokokujiResultData.parseResults(body);
            MetaData metadata = MetaData.parse(body);
            // When the body has no metadata, null is passed as the time, and buildHistoryItems
            // decides how to treat it.
            Date now = metadata != null ? metadata.getNow() : null;
            activity.historyItems.addAll(AppHelper.buildHistoryItems(activity, 2, histories, now));
        } else {
            AppHelper.showToast(activity, R.string.err_history_data);
        }
        activity.historyAdapter.notifyDataSetChanged();
    }
}
