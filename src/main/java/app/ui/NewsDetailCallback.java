/*
 * Fills a NewsDetailActivity with the entertainment item from its detail request. After the
 * refresh indicator stops and the maintenance check passes, a parsed item sets the activity's url,
 * reveals the content view and shows the title and body converted from HTML. A failed request
 * shows a toast and closes the activity.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.NewsDetailActivity;
import com.ellerel.aeonmall.xapp.models.EntertainmentData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

public class NewsDetailCallback implements HttpRequest.ResponseCallback {
    public final NewsDetailActivity activity;

    public NewsDetailCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        NewsDetailActivity.setActivityRefreshing(this.activity, false);
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }
        if (response.isSuccess()) {
            EntertainmentData entertainment = EntertainmentData.parseEntertainment(response.getBodyText());
            NewsDetailActivity activity = this.activity;
            // A success body that does not parse leaves the screen unchanged: the content view
            // keeps its previous visibility and no message appears.
            if (entertainment != null) {
                activity.url = entertainment.getNavigationUrl();
                View content = activity.findViewById(R.id.sv_content);
                // The content view is looked up by id and may be missing from the layout, so it is
                // shown only when found.
                if (content != null) {
                    content.setVisibility(View.VISIBLE);
                }
                activity.titleView.setText(ViewUtils.fromHtml(entertainment.getTitle()));
                activity.commentView.setText(ViewUtils.fromHtml(entertainment.getBody()));
            }
        }
        else {
            // A 404 gets the invalid-news message; any other failing status gets the generic
            // network error.
            int resId = (response.statusCode == 404 ? R.string.err_invalid_news : R.string.err_network_data);
            Toast.makeText(this.activity, resId, Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
