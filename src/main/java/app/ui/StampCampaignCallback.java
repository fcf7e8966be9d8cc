/*
 * Processes the result of a QR stamp request for StampCampaignActivity. It always stops the
 * spinner and re-enables the buttons first. A 599 status opens the maintenance screen. A success
 * records the new stamp, shows its image in the matching slot, collects any prize coupon and opens
 * the stamp dialog. Failures map 422 and 404 to specific dialogs and other codes to a general HTTP
 * error.
 */
package app.ui;

import android.widget.TextView;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.StampCampaignActivity;
import com.ellerel.aeonmall.xapp.models.CouponData;
import com.ellerel.aeonmall.xapp.models.QrStampData;

import java.net.HttpURLConnection;

public class StampCampaignCallback implements HttpRequest.ResponseCallback {

    public final StampCampaignActivity activity;

    public StampCampaignCallback(StampCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        this.activity.updateButtons(true);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;

        } else if (response.isSuccess()) {
            // スタンプ情報をJSONで読み込む
            final QrStampData stampData = QrStampData.parse(response.getBodyText());
            if (stampData != null) {
                // The new stamp goes to the end, and its position picks the slot: with two stamps
                // already stored the new one gets index 2, so stampImages[2] loads its image and
                // stampNumbers[2] has its text cleared.
                activity.acquiredStamps.add(stampData);
                int index = activity.acquiredStamps.size() - 1;
                // The bounds checks skip the image or number update when the stamp count exceeds
                // the prepared slots, while the stamp is still recorded.
                if (index < activity.stampImages.size()) {
                    CmsApi.loadImageCached(activity, activity.stampImages.get(index), stampData.getImageUrl(), true);
                }
                if (index < activity.stampNumbers.size()) {
                    TextView view = activity.stampNumbers.get(index);
                    if (view != null) {
                        view.setText(null);
                    }
                }
                CouponData coupon = stampData.getPrize();
                if (coupon != null) {
                    activity.couponItems.add(coupon);
                }
                // Called again after the stamp and any prize coupon are added, so the button state
                // reflects the new lists.
                activity.updateButtons(true);

                // スタンプダイアログを開く
                activity.selectedStamp = stampData;
                DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(activity);
                dialog.requestCode = 881;
                dialog.layoutRes = R.layout.dlg_qr_stamp;
                dialog.show();

            } else {
                // 読み込みエラーメッセージを表示
                AppHelper.showParseError(activity, -1);
            }

        } else {
            // エラーメッセージを表示
            DialogHelper.DialogBuilder dialog;
            switch (response.statusCode) {
                // 422 is reported as a stamp already collected, and 404 as an invalid QR code.
                case 422:
                    dialog = new DialogHelper.DialogBuilder(activity);
                    dialog.setMessage(R.string.err_stamped_already);
                    dialog.setPositiveButton(R.string.btn_close);
                    dialog.show();
                    break;

                case HttpURLConnection.HTTP_NOT_FOUND:
                    dialog = new DialogHelper.DialogBuilder(activity);
                    dialog.setMessage(R.string.err_invalid_qr);
                    dialog.setPositiveButton(R.string.btn_close);
                    dialog.show();
                    break;

                default:
                    AppHelper.showHttpError(activity, response.statusCode, -1);
                    break;
            }
        }
    }
}
