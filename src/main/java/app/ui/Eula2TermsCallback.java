/*
 * Handles the response to Eula2Activity's terms request. It stops the pull-to-refresh spinner, and
 * opens the maintenance screen when CmsApi.isStatus599 matches the response. Otherwise it shows
 * the parsed terms body in the activity's text view, or shows a network-data toast and closes the
 * activity.
 */
package app.ui;

import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.Eula2Activity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.models.TermsData;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class Eula2TermsCallback implements HttpRequest.ResponseCallback {
    public final Eula2Activity activity;

    public Eula2TermsCallback(final Eula2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse res) {
        final Eula2Activity activity = this.activity;
        activity.refreshLayout.setRefreshing(false);

        if (CmsApi.isStatus599(res)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }
        if (res.isSuccess()) {
            final TermsData terms = TermsData.parseTerms(res.getBodyText());
            if (terms != null) {
                final String body = terms.getBody();
                activity.eulaText.setText(body);
                return;
            }
        }
        // Reached both on a failed request and on a success whose body does not parse into terms.
        Toast.makeText(activity, R.string.err_network_data, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
