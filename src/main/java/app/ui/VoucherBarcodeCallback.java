/*
 * Handles the first load of a voucher barcode on VoucherBarcodeActivity. After stopping the
 * refresh spinner and checking for maintenance, a successful body is parsed into the activity's
 * voucher. When that works, the server clock offset is updated from the metadata, the barcode and
 * used-at time are drawn, and the countdown starts. A 404 shows an invalid-voucher dialog and
 * other failures show the API error dialog, both with request code 909.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.VoucherBarcodeActivity;
import com.ellerel.aeonmall.xapp.models.MetaData;
import com.ellerel.aeonmall.xapp.models.VoucherData;

import java.net.HttpURLConnection;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;

public class VoucherBarcodeCallback implements HttpRequest.ResponseCallback {

    private final VoucherBarcodeActivity activity;

    public VoucherBarcodeCallback(VoucherBarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        this.activity.refreshLayout.setRefreshing(false);

        // メンテナンス確認
        if ( CmsApi.isStatus599(response) ) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }

        if ( response.isSuccess() ) {
            // バーコードが使用可能

            String json = response.getBodyText();
            // The voucher field is overwritten even when parsing fails, so a bad body leaves it
            // null and the screen is not redrawn, with no message shown.
            this.activity.voucher = VoucherData.parseVoucher(json);
            if ( this.activity.voucher != null ) {
                MetaData data = MetaData.parse(json);
                long updatedAt = 0;
                if ( data != null ) {
                    updatedAt = data.getUpdatedAtMillis();
                    // The offset is server time minus device time: metadata 1000 ms ahead of the
                    // device clock gives 1000. It changes only when the timestamp is above the
                    // fixed threshold; otherwise the previous offset is kept, whereas missing
                    // metadata resets it to 0.
                    if ( updatedAt > 1577804400000L ) {
                        this.activity.serverTimeOffset = updatedAt - System.currentTimeMillis();
                    }
                } else {
                    this.activity.serverTimeOffset = 0;
                }

                // 表示を更新
                VoucherBarcodeActivity.drawBarcode(this.activity, this.activity.barcodeData);
                VoucherBarcodeActivity.setUsedAt(this.activity, this.activity.voucher);

                // カウントダウンタイマーを開始
                this.activity.updateCountDown();
            }

        } else {
            if ( response.statusCode == HttpURLConnection.HTTP_NOT_FOUND ) {
                // そのクーポンは存在しない
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
                builder.setMessage(R.string.err_invalid_voucher);
                builder.requestCode = 909;
                builder.setPositiveButton(R.string.btn_close);
                builder.show();
                return;

            } else {
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
                builder.setMessage(R.string.err_api);
                builder.requestCode = 909;
                builder.setPositiveButton(R.string.btn_close);
                builder.show();
            }
        }
    }
}
