/*
 * Resolves the mall for a scanned QR code, then submits the rally entry through postQrRally with
 * the mall code kept from construction. The first mall in a successful, non-empty response
 * supplies the id. Any other outcome except maintenance still posts the entry, with -1 as the mall
 * id.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingEventActivity;
import com.ellerel.aeonmall.xapp.models.MallData;

// --------------------------------------------------------------------------------------------
// モール情報を読んで、イベント開始
// --------------------------------------------------------------------------------------------
public class WalkingEventCallback implements HttpRequest.ResponseCallback {

    public final WalkingEventActivity activity;
    public final String mallCode;

    public WalkingEventCallback(WalkingEventActivity activity, String mallCode) {
        this.activity = activity;
        this.mallCode = mallCode;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // 処理中のマークアップを消す
        activity.setLoading(false);


        // A 599 status opens the maintenance screen and returns without posting the rally entry.
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;

        } else if (response.isSuccess()) {
            // QRコードから回ったモール情報をイベントに送信
            final MallData[] malls = MallData.parseMalls(response.getBodyText());
            if (malls != null && malls.length >= 1) {
                // Only the first element is used when several malls come back.
                activity.postQrRally(mallCode, malls[0].getId());
                return;
            }
        }

        // モール情報が取得できないかった場合、不明なモールとしてイベントに情報を送信する
        activity.postQrRally(mallCode, -1);
    }
}
