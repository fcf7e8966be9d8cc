/*
 * Handles the nearby mall response for the walking mall select screen. It stops the refresh
 * spinner and sends a 599 status to maintenance mode. On success it stores the parsed malls in the
 * activity and fills the first three mall buttons. On failure it shows a dialog with a close
 * button.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingMallSelectActivity;
import com.ellerel.aeonmall.xapp.models.MallData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;
import app.util.ViewUtils;

/** モールレスポンスコールバック */
public class MallDataCallback implements HttpRequest.ResponseCallback {

    public final WalkingMallSelectActivity activity;

    public MallDataCallback(final WalkingMallSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse response) {
        activity.refreshLayout.setRefreshing(false);

        if (CmsApi.isStatus599(response)) {

            // メンテナンス
            MaintenanceModeActivity.launch(activity);
            return;
        }

        if (response.isSuccess()) {

            String strings = response.getBodyText();
            // An unparsable body becomes an empty array, so nearbyMalls is never null after a
            // success and the loop can read its length.
            activity.nearbyMalls = MallData.parseMalls(strings);
            if (activity.nearbyMalls == null) {
                activity.nearbyMalls = new MallData[0];
            }

            // 近隣モールの読み込み成功
            for (int i = 0; i < 3; i++) {
                // Exactly three buttons are filled, so mallButtonIds needs at least three ids, and
                // malls after the third are not shown. With two malls, buttons 0 and 1 are enabled
                // with their names, and button 2 is disabled with its text set to null.
                MallData mall = i < activity.nearbyMalls.length ? activity.nearbyMalls[i] : null;
                if (mall != null) {

                    // 存在するモール
                    ViewUtils.setActivityViewEnabled(activity, activity.mallButtonIds[i], true);
                    ViewUtils.setText2(activity, activity.mallButtonIds[i], mall.getDisplayName());
                } else {

                    // 存在しないモール
                    ViewUtils.setActivityViewEnabled(activity, activity.mallButtonIds[i], false);
                    ViewUtils.setText2(activity, activity.mallButtonIds[i], null);
                }
            }
        } else {

            // モールデータ読み込み失敗
            DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(activity);
            dialog.setMessage(R.string.err_mall_data_read_error);
            dialog.setPositiveButton(R.string.btn_close);
            dialog.show();
        }
    }
}
