/*
 * Handles a refresh of the voucher already shown on VoucherBarcodeActivity. The server clock
 * offset is updated from the metadata first. The barcode and countdown are then redrawn only if
 * the voucher parses and is within its use period. A 422 shows the invalid-voucher dialog, and
 * every other outcome, including a successful body with an unusable or out-of-period voucher,
 * reaches the generic API error dialog at the end. Unlike the first load, the parsed voucher is
 * not stored on the activity.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.VoucherBarcodeActivity;
import com.ellerel.aeonmall.xapp.models.MetaData;
import com.ellerel.aeonmall.xapp.models.VoucherData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;

public class VoucherRefreshCallback implements HttpRequest.ResponseCallback {

    private final VoucherBarcodeActivity activity;

    public VoucherRefreshCallback(VoucherBarcodeActivity activity) {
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
            String json = response.getBodyText();
            MetaData data = MetaData.parse(json);
            long updatedAt = 0;
            if ( data != null ) {
                updatedAt = data.getUpdatedAtMillis();
                // The rule is the same as on the first load: the offset changes only above the
                // fixed threshold and falls back to 0 only when the metadata is missing.
                if ( updatedAt > 1577804400000L ) {
                    this.activity.serverTimeOffset = updatedAt - System.currentTimeMillis();
                }
            } else {
                this.activity.serverTimeOffset = 0;
            }

            // バーコードが使用可能
            VoucherData voucher = VoucherData.parseVoucher(json);
            if ( voucher != null && voucher.isInUsePeriod() ) {
                // 表示を更新
                VoucherBarcodeActivity.drawBarcode(this.activity, this.activity.barcodeData);
                VoucherBarcodeActivity.setUsedAt(this.activity, voucher);

                // カウントダウンタイマーを開始
                this.activity.updateCountDown();

                // 成功
                return;
            }

        } else {
            // Here 422 marks the voucher as invalid; a 404 or any other status goes to the generic
            // error dialog below.
            if ( response.statusCode == 422 ) {
                // そのクーポンは存在しない
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
                builder.setMessage(R.string.err_invalid_voucher);
                builder.requestCode = 909;
                builder.setPositiveButton(R.string.btn_close);
                builder.show();
                return;
            }
        }

        // FALL_THROUGH
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
        builder.setMessage(R.string.err_api);
        builder.requestCode = 909;
        builder.setPositiveButton(R.string.btn_close);
        builder.show();
    }
}
