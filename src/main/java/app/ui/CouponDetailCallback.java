/*
 * Handles the coupon-detail HTTP response for CouponDetailActivity and writes results straight
 * into the activity's public fields. It first stops the pull-to-refresh spinner. A 599 status then
 * opens the maintenance screen. A success parses the same body twice, once for server-time
 * metadata and once for the coupon. Any other status shows a toast and closes the activity.
 */
package app.ui;

import android.widget.Toast;

import app.http.HttpRequest;
import app.http.HttpResponse;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.CouponDetailActivity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.models.CouponData;
import com.ellerel.aeonmall.xapp.models.MetaData;

import java.net.HttpURLConnection;

/**
 * クーポンの詳細情報を読み込むコールバック
 */
public class CouponDetailCallback implements HttpRequest.ResponseCallback {

    public final CouponDetailActivity activity;

    public CouponDetailCallback(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Done before branching so the spinner stops on every outcome, including maintenance.
        this.activity.refreshLayout.setRefreshing(false);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(this.activity);
            return;

        } else if (response.isSuccess()) {
            final String body = response.getBodyText();

            // サーバーの時刻を調整
            long serverUTime;
            final MetaData metaData = MetaData.parse(body);
            if (metaData != null) {
                serverUTime = metaData.getUpdatedAtMillis();
                // Only timestamps above this fixed threshold update the offset; smaller ones leave
                // the previous serverTimeOffset unchanged, while missing metadata resets it to 0.
                if (serverUTime > 1577804400000L) {
                    // サーバーの時刻と比較
                    this.activity.serverTimeOffset = serverUTime - System.currentTimeMillis();
                }
            } else {
                this.activity.serverTimeOffset = 0;
            }

            // クーポン情報をJSONで読み込む
            CouponData coupon = CouponData.parseCoupon(body);
            // A body that does not parse as a coupon leaves the current coupon and views as they
            // were.
            if (coupon != null) {
                this.activity.coupon = coupon;
                this.activity.populateViews();
            }

        } else {
            // クーポン情報の読み込みに失敗
            int messageId = R.string.err_network_data;
            // A 404 means the coupon itself is unknown; any other failure gets the generic
            // network-data message.
            if (response.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                messageId = R.string.err_invalid_coupon;
            }
            Toast.makeText(this.activity, messageId, Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
