/*
 * Handles the response to the coupon close request. It re-enables the close button, then finishes
 * the activity with a true result on success, or shows a non-cancelable API error dialog on
 * failure.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.BaseActivity;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;
import app.util.ViewUtils;

/** クーポン・買物券終了レスポンスコールバック */
public class CouponCloseCallback implements HttpRequest.ResponseCallback {

    public final BaseActivity activity;

    public CouponCloseCallback(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse response) {
        // The button is re-enabled before branching, so it is usable again after both success and
        // failure.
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
