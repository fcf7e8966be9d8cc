/*
 * Shows a prize image on the activity when the prize response parses, or opens the maintenance
 * screen on a maintenance status.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingTokokujiActivity;
import com.ellerel.aeonmall.xapp.models.MWPrizeData;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PrizeLoadCallback implements HttpRequest.ResponseCallback {
    public final WalkingTokokujiActivity activity;

    public PrizeLoadCallback(WalkingTokokujiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
        } else if (response.isSuccess()) {
            // Failures and unparsable bodies are ignored: no spinner, message or retry is handled
            // here.
            MWPrizeData prize = MWPrizeData.fromJson(response.getBodyText());
            if (prize != null) {
                activity.showPrizeImage(prize.getImageUrl());
            }
        }
    }
}
