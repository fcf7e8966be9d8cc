/*
 * Handles the coupon detail response after re-enabling the use button. A 599 status goes to
 * maintenance mode. Otherwise a success derives the server clock offset from the metadata and, for
 * a coupon that is still usable, stores it and refreshes the detail views and countdown. A failure
 * shows a non-cancelable error dialog.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.CouponDetailActivity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.models.CouponData;
import com.ellerel.aeonmall.xapp.models.MetaData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;
import app.util.ViewUtils;

/** クーポン詳細レスポンスコールバック */
public class CouponUseCallback implements HttpRequest.ResponseCallback {

    public final CouponDetailActivity activity;

    public CouponUseCallback(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse response) {

        ViewUtils.setActivityViewEnabled(activity, R.id.btn_use_coupon, true);

        if (CmsApi.isStatus599(response)) {

            // メンテナンス
            MaintenanceModeActivity.launch(activity);
            return;
        }

        if (response.isSuccess()) {
            String bodyText = response.getBodyText();
            MetaData metaData = MetaData.parse(bodyText);
            if (metaData != null) {
                // The offset is server time minus device time: a server 5,000 ms ahead of the
                // device gives +5,000. A timestamp at or below the threshold leaves the previous
                // offset unchanged, while missing metadata resets it to zero.
                long us = metaData.getUpdatedAtMillis();
                if (us > 1577804400000L) {
                    activity.serverTimeOffset = us - System.currentTimeMillis();
                }
            } else {
                activity.serverTimeOffset = 0;
            }

            CouponData coupon = CouponData.parseCoupon(bodyText);
            // A coupon that does not parse, or whose using-until time is not in the future, leaves
            // the screen unchanged and shows no message.
            if (coupon != null && coupon.hasFutureUsingUntil()) {
                activity.coupon = coupon;
                activity.populateViews();
                activity.updateCountDown();
            }
        } else {

            // クーポン情報の取得に失敗しました
            DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(activity);
            dialog.setMessage(R.string.err_api);
            dialog.disableCancel();
            dialog.show();
        }
    }
}
