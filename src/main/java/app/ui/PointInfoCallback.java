/*
 * Receives the result of the owned-points request from the point SDK and shows the total in the
 * barcode activity's point view. Only success is handled. Every failure callback is empty and
 * leaves the previous text in place.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.WaonBarcodeActivity;

import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback;
import jp.co.alnevan.waonpoint.wpsdk.model.PointInfo;

/**
 * 所有ポイント取得結果コールバック.
 */
public class PointInfoCallback implements WebApiRequestCallback {

    public final WaonBarcodeActivity activity;

    public PointInfoCallback(final WaonBarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object object) {
        // WAONポイント所有ポイント取得成功
        PointInfo pointInfo = (PointInfo) object;
        final long point = pointInfo.getTotalPoint();

        // The text is set through runOnUiThread, so the view changes on the UI thread whichever
        // thread delivers onSuccess. The total is held in a final local so the Runnable can read
        // it.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                activity.pointView.setText(String.valueOf(point));
            }
        });
    }

    @Override
    public void onConnectionFailure(String s) {
    }

    @Override
    public void onTokenValidationFailure(String s) {
    }

    @Override
    public void onMemberAuthenticationFailure(String s) {
    }

    @Override
    public void onMemberStatusValidationFailure(String s) {
    }

    @Override
    public void onAppValidationFailure(String s) {
    }

    @Override
    public void onFailure(String s) {
    }
}
