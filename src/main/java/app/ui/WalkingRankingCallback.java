package app.ui;

import com.ellerel.aeonmall.xapp.WalkingRankingActivity;
import com.ellerel.aeonmall.xapp.models.MWRankingData;

import java.util.Date;

import app.http.HttpRequest;
import app.http.HttpResponse;

/** Binds the weekly ranking summary of the ranking screen; a failure leaves it blank. */
public class WalkingRankingCallback implements HttpRequest.ResponseCallback {
    public final WalkingRankingActivity activity;
    /** The week asked for; a reply for a week that is no longer selected is dropped. */
    public final Date date;

    public WalkingRankingCallback(WalkingRankingActivity activity) {
        this.activity = activity;
        this.date = activity.selectedDate;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccess()) {
            MWRankingData data = MWRankingData.fromJson(response.getBodyText());
            if (data != null && date == activity.selectedDate) {
                activity.bindSummary(data);
            }
        }
    }
}
