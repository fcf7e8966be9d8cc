package app.ui;

import com.ellerel.aeonmall.xapp.WalkingRankingActivity;
import com.ellerel.aeonmall.xapp.models.MWRankingData;

import app.http.HttpRequest;
import app.http.HttpResponse;

/** Binds the weekly ranking summary of the ranking screen; a failure leaves it blank. */
public class WalkingRankingCallback implements HttpRequest.ResponseCallback {
    public final WalkingRankingActivity activity;

    public WalkingRankingCallback(WalkingRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccess()) {
            MWRankingData data = MWRankingData.fromJson(response.getBodyText());
            if (data != null) {
                activity.bindSummary(data);
            }
        }
    }
}
