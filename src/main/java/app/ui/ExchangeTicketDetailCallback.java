/*
 * Handles the reply to an exchange-ticket request from ExchangeTicketDetailActivity. A maintenance
 * status opens the maintenance screen, a success finishes the activity with a positive result, and
 * anything else shows the generic API error dialog.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.ExchangeTicketDetailActivity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;
import app.util.ViewUtils;

public class ExchangeTicketDetailCallback implements HttpRequest.ResponseCallback {

    private final ExchangeTicketDetailActivity activity;

    public ExchangeTicketDetailCallback(ExchangeTicketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // ボタンを有効に戻す
        this.activity.useButton.setEnabled(true);

        // メンテナンス確認
        if ( CmsApi.isStatus599(response) ) {
            // The use button has already been re-enabled at this point, so it is usable again even
            // though this early return skips everything else.
            MaintenanceModeActivity.launch(this.activity);
            return;
        }

        if ( response.isSuccess() ) {
            ViewUtils.finishWithResult(activity, true);

        } else {
            // エラーメッセージを表示
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
            builder.setMessage(R.string.err_api);
            builder.show();
            builder.build();
        }
    }
}
