/*
 * Handles the terms response at startup. A 599 status shows the maintenance dialog. Parsed terms
 * are stored and mark the server as responded before proceedIfReady. Every other outcome shows a
 * network toast and closes the activity.
 */
package app.ui;

import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.StartActivity;
import com.ellerel.aeonmall.xapp.models.TermsData;

import app.http.HttpRequest;
import app.http.HttpResponse;

/** 利用規約レスポンスコールバック */
public class TermsCallback implements HttpRequest.ResponseCallback {

    public final StartActivity activity;

    public TermsCallback(final StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse response) {
        if (CmsApi.isStatus599(response)) {
            StartActivity.showMaintenanceDialog(activity);
            return;
        }

        if (response.isSuccess()) {
            String strings = response.getBodyText();
            activity.terms = TermsData.parseTerms(strings);

            // A success whose terms do not parse falls through to the same toast and finish as a
            // failed request.
            if (activity.terms != null) {

                // 利用規約の読み込み成功
                activity.serverResponded.set(true);
                activity.proceedIfReady();
                return;
            }
        }

        Toast.makeText(activity, R.string.err_network_data, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
