/*
 * Handles the event announcement response for NewsDetailActivity. The refresh indicator is stopped
 * first, and then a 599 status hands over to maintenance mode. A successful body is parsed and its
 * fields are written into the screen's views. Any other status shows a toast and closes the
 * screen.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.NewsDetailActivity;
import com.ellerel.aeonmall.xapp.models.EventNewsData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

/**
 * Fills NewsDetailActivity from the event announcement response, or closes it on HTTP failure.
 */
public class EventNewsDetailCallback implements HttpRequest.ResponseCallback {
    public final NewsDetailActivity activity;

    public EventNewsDetailCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // This runs before any branch, so refreshing also stops when maintenance mode is launched.
        NewsDetailActivity.setActivityRefreshing(this.activity, false);
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }
        if (response.isSuccess()) {
            // The activity is copied into a local only to shorten the view updates below.
            EventNewsData event = EventNewsData.parseEventNews(response.getBodyText());
            NewsDetailActivity activity = this.activity;
            // An unparsable body leaves every view untouched and shows no message.
            if (event != null) {
                ViewUtils.setVisibility(activity, R.id.sv_content, View.VISIBLE);
                ViewUtils.setText2(activity, R.id.tv_title, event.getTitle());
                ViewUtils.setText2(activity, R.id.tv_period, event.getPeriod());
                ViewUtils.setText2(activity, R.id.tv_time, event.getTime());
                ViewUtils.setText2(activity, R.id.tv_place, event.getPlace());
                String[] venues = event.getVenues();
                // Venues are joined with a comma and a space, so {"A", "B"} becomes "A, B". A null
                // array passes null to setText2.
                ViewUtils.setText2(activity, R.id.tv_venues, venues == null ? null : TextUtils.join(", ", venues));
                // The body is rendered as HTML, not shown as plain text.
                activity.commentView.setText(ViewUtils.fromHtml(event.getBody()));
                activity.showImages(event.getImages());
            }
        }
        else {
            // A 404 gets its own invalid-news message, and every other failed status gets the
            // network message.
            int resId = (response.statusCode == 404 ? R.string.err_invalid_news : R.string.err_network_data);
            Toast.makeText(this.activity, resId, Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
