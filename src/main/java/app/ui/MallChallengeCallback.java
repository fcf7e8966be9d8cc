/*
 * Handles the closest-mall response of the walking screen. The refresh indicator and the start
 * button are reset first. A 599 status launches maintenance mode, and any other failed status
 * shows a read-error dialog. On success the parsed malls are stored on the activity and scanned in
 * response order. The first mall in range logs a tap event and starts the challenge. Otherwise a
 * no-mall warning is shown.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingActivity;
import com.ellerel.aeonmall.xapp.models.MallData;

import java.util.Locale;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ChallengeStarter;
import app.util.DialogHelper;
import app.util.GeoUtils;

/**
 * After the closest-mall search of the walking screen, starts the in-mall challenge at the first
 * mall within 600 m of the position, or warns that none is near.
 */
public class MallChallengeCallback implements HttpRequest.ResponseCallback {
    public final WalkingActivity activity;
    public final double latitude;
    public final double longitude;

    public MallChallengeCallback(WalkingActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Both are reset on every response, so the screen is usable again whatever the outcome.
        activity.swipeLayout.setRefreshing(false);
        activity.startButton.setEnabled(true);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }
        if (!response.isSuccess()) {
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
            builder.setMessage(R.string.err_mall_data_read_error);
            builder.setPositiveButton(R.string.btn_close);
            builder.show();
            return;
        }
        // The list is stored even when null, which replaces any earlier list.
        activity.malls = MallData.parseMalls(response.getBodyText());
        if (activity.malls != null) {
            for (MallData mall : activity.malls) {
                // The scan stops at the first mall within 600 m in list order, which need not be
                // the nearest, and a mall at exactly 600 m counts.
                if (GeoUtils.distanceMeters(latitude, longitude, mall.getLatitude(), mall.getLongitude()) <= 600) {
                    // The tap event records the position the search was made from.
                    activity.logTapEvent("mall_challenge_start", "ウォーキングトップ", String.format(Locale.getDefault(),
                            "モールでウォーキングスタート\"%f\"\"%f\"", latitude, longitude));
                    // Refreshing starts and the button is locked again while the challenge for the
                    // chosen mall starts.
                    activity.swipeLayout.setRefreshing(true);
                    activity.startButton.setEnabled(false);
                    ChallengeStarter.start(activity, new StepRefreshCallback(activity, mall.getId()));
                    return;
                }
            }
        }
        // This warning is reached when parsing fails, the list is empty or no mall is close
        // enough.
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
        builder.setMessage(R.string.wrn_no_mall_for_mdw);
        builder.setPositiveButton(R.string.btn_close);
        builder.show();
    }
}
