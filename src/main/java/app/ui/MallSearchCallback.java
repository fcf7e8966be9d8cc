/*
 * Starts a walking challenge from a mall search response. It keeps only malls within 600 m of the
 * stored coordinates and stores them on the activity. If any remain, it logs the start, saves the
 * first mall's display name and sends the start request with a WalkingStartCallback. If no mall is
 * nearby or the request fails, a dialog is shown instead, and a maintenance status opens the
 * maintenance screen.
 */
package app.ui;

import android.content.SharedPreferences;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingCollaborationActivity;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.models.MallData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ChallengeStarter;
import app.util.DialogHelper;
import app.util.GeoUtils;

import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MallSearchCallback implements HttpRequest.ResponseCallback {
    public final WalkingCollaborationActivity activity;
    public final double longitude;
    public final double latitude;

    /**
     * The constructor takes latitude before longitude.
     */
    public MallSearchCallback(WalkingCollaborationActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public void onResponse(HttpResponse response) {
        activity.swipeLayout.setRefreshing(false);
        // The spinner and start button are reset first; they go back to busy only if a start
        // request is sent below.
        activity.startButton.setEnabled(true);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }

        if (response.isSuccess()) {
            // 現在地から600以内のモールのみ抽出
            MallData[] malls = MallData.parseMalls(response.getBodyText());
            MallData[] nearbyMalls;
            if (null == malls) {
                // A null parse keeps malls null, which the check below treats like an empty result
                // and answers with the no-mall dialog.
                nearbyMalls = null;
            } else {
                List<MallData> list = new ArrayList<>();
                for (MallData mall : malls) {
                    // The limit is inclusive, so a mall exactly 600 m away qualifies.
                    if (GeoUtils.distanceMeters(latitude, longitude, mall.getLatitude(), mall.getLongitude()) <= 600) {
                        list.add(mall);
                    }
                }
                // An empty list gives a zero-length array, not null.
                nearbyMalls = list.toArray(new MallData[0]);
            }
            activity.malls = nearbyMalls;

            if (null != activity.malls && 0 < activity.malls.length) {
                // Each coordinate uses %f in the default locale, six decimals, e.g. 35.681236 and
                // 139.767125. A locale that uses a decimal comma changes the separator.
                final String eventValue = String.format(Locale.getDefault(),
                        "モールでウォーキングスタート\"%f\"\"%f\"",
                        latitude, longitude);
                activity.logTapEvent("mall_challenge_start", "ウォーキングトップ", eventValue);

                if (null != activity.malls && 0 < activity.malls.length) {
                    // ウォーキング予定モール保存
                    String mallDisplayName = activity.malls[0].getDisplayName();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                    // Stored under walking.mall.CHALLENGING with apply(), which writes
                    // asynchronously. Only the first nearby mall in response order is recorded.
                    prefs.edit().putString("walking.mall.CHALLENGING", mallDisplayName).apply();

                    int mallId = activity.malls[0].getId();
                    // The screen is set busy again for the start request that follows.
                    activity.swipeLayout.setRefreshing(true);
                    activity.startButton.setEnabled(false);
                    // Uses the id of the same first nearby mall; later matches are not used.
                    ChallengeStarter.start(activity, new WalkingStartCallback(activity, mallId));
                }
            } else {
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
                builder.setMessage(R.string.wrn_no_mall_for_mdw);
                builder.setPositiveButton(R.string.btn_close);
                builder.show();
            }

        } else {
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
            builder.setMessage(R.string.err_mall_data_read_error);
            builder.setPositiveButton(R.string.btn_close);
            builder.show();
        }
    }
}
