package ui;

import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.PollCampaignActivity;

import app.http.HttpRequest;
import app.http.HttpResponse;

/** Answers of a poll sent: the poll is loaded again and shows its results. */
public class PollFinishCallback implements HttpRequest.ResponseCallback {

    public final PollCampaignActivity activity;

    public PollFinishCallback(PollCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        activity.swipeLayout.setRefreshing(false);
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }
        if (response.isSuccess()) {
            activity.loadPoll();
        } else {
            Toast.makeText(activity, R.string.err_api, Toast.LENGTH_SHORT).show();
            activity.okButton.setEnabled(true);
        }
    }
}
