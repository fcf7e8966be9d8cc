/*
 * Handles the mall property response used to open the walking course map. It stops the refresh
 * spinner and sends a 599 status to maintenance mode. On success it opens the course URL in
 * WebViewActivity. A missing property or URL shows a missing-map toast, and a failed request shows
 * a read error toast.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingMallSelectActivity;
import com.ellerel.aeonmall.xapp.WebViewActivity;
import com.ellerel.aeonmall.xapp.models.MallPropertyData;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class MallPropertyCallback implements HttpRequest.ResponseCallback {

    public final WalkingMallSelectActivity activity;

    public MallPropertyCallback(final WalkingMallSelectActivity activity) {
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

            String body = response.getBodyText();
            MallPropertyData mallProperty = MallPropertyData.parse(body);
            if (mallProperty != null) {
                String url = mallProperty.getMallwalkingCourseUrl();
                // Returning here skips the missing-map toast below, which runs when parsing fails
                // or the URL is null.
                if (url != null) {
                    // WebViewで開く
                    WebViewActivity.openUrl(activity, url);
                    return;
                }
            }
            AppHelper.showToast(activity, R.string.err_missing_course_map);
        } else {
            // API呼び出し失敗
            AppHelper.showToast(activity, R.string.err_mall_data_read_error);
        }
    }
}
