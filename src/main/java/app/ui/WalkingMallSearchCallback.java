/*
 * Looks up a mall's walking course URL and opens it in WebViewActivity, after first stopping the
 * spinner. A 599 status opens the maintenance screen. A successful body without a course URL shows
 * the missing-map toast. Any other failure shows the mall-data error toast.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingMallSearchActivity;
import com.ellerel.aeonmall.xapp.WebViewActivity;
import com.ellerel.aeonmall.xapp.models.MallPropertyData;

// --------------------------------------------------------------------------------------------
// モール情報を取得するコールバック
// --------------------------------------------------------------------------------------------
public class WalkingMallSearchCallback implements HttpRequest.ResponseCallback {

    public final WalkingMallSearchActivity activity;

    public WalkingMallSearchCallback(WalkingMallSearchActivity activity) {
        this.activity = activity;
    }

    // モールを取得した後、マップを表示
    @Override
    public void onResponse(HttpResponse response) {
        this.activity.refreshLayout.setRefreshing(false);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(this.activity);
            return;

        } else if (response.isSuccess()) {
            // モール情報を取得する
            MallPropertyData item = MallPropertyData.parse(response.getBodyText());
            if (item != null && item.getMallwalkingCourseUrl() != null) {
                // The search screen is closed only when openUrl reports success; otherwise it
                // stays open with no message.
                if (WebViewActivity.openUrl(this.activity, item.getMallwalkingCourseUrl())) {
                    activity.finish();
                }
                return;

            } else {
                // 見つからなかった場合、失敗メッセージを出す
                AppHelper.showToast(this.activity, R.string.err_missing_course_map);
                return;
            }
        }

        // 失敗メッセージを出す
        AppHelper.showToast(this.activity, R.string.err_mall_data_read_error);
    }
}
