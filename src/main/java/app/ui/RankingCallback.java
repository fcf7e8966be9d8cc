/*
 * Parses a successful ranking response with MWRankingData.fromJson and passes its rank to
 * WalkingActivity.updateRanking.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;
import com.ellerel.aeonmall.xapp.WalkingActivity;
import com.ellerel.aeonmall.xapp.models.MWRankingData;

/** Callback for the API to update ranking. */
public class RankingCallback implements HttpRequest.ResponseCallback {

    public final WalkingActivity activity;

    public RankingCallback(WalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Failed responses and unparsable bodies are ignored, so the shown rank stays unchanged.
        if (response.isSuccess()) {
            MWRankingData data = MWRankingData.fromJson(response.getBodyText());
            if (data != null) {
                activity.updateRanking(data.getRank());
            }
        }
    }
}
