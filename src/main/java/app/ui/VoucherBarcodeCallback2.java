package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.VoucherBarcodeActivity;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;
import app.util.ViewUtils;

/** 買物券終了レスポンスコールバック */
public class VoucherBarcodeCallback2 implements HttpRequest.ResponseCallback {

    public final VoucherBarcodeActivity activity;

    public VoucherBarcodeCallback2(final VoucherBarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse response) {
        // The button comes back so the close can be retried after the error dialog.
        ViewUtils.setActivityViewEnabled(activity, R.id.btn_close_coupon, true);

        if (response.isSuccess()) {
            ViewUtils.finishWithResult(activity, true);
        } else {
            DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(activity);
            dialog.setMessage(R.string.err_api);
            dialog.disableCancel();
            dialog.show();
        }
    }
}
