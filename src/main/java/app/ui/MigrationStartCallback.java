/*
 * Interprets the status of the transfer-start check from MigrationStartActivity, where the status
 * code itself carries the answer. After the loading state is cleared and a 599 has sent the user
 * to maintenance, a 200 shows an already-transferred dialog, 232 does nothing, 233 shows an expiry
 * dialog, and any other code shows the API error. Each dialog is built and stored in the
 * activity's cancelDialog, overwriting the previous reference.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.MigrationStartActivity;

import java.net.HttpURLConnection;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;

public class MigrationStartCallback implements HttpRequest.ResponseCallback {

    private final MigrationStartActivity activity;

    public MigrationStartCallback(MigrationStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        this.activity.setLoading(false);

        // メンテナンス確認
        if ( CmsApi.isStatus599(response) ) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }

        // The codes are matched exactly, so any status other than 200, 232 or 233 (a 201, for
        // example) ends in the default error branch.
        switch ( response.statusCode ) {
            case HttpURLConnection.HTTP_OK: { // 200
                // すでに移行済み
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
                builder.requestCode = 904;
                builder.setTitle(R.string.title_migrated_already);
                builder.setMessage(R.string.msg_migrated_already);
                builder.show();
                this.activity.cancelDialog = builder.build();
            }
            break;

            // For 232 the screen is left as it is, with no dialog.
            case 232:
                // 何もしない
                break;

            case 233: {
                // 引き継ぎの有効期限切れ
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
                builder.requestCode = 903;
                builder.setMessage(R.string.msg_migrate_expired);
                builder.show();
                this.activity.cancelDialog = builder.build();
            }
            break;

            default: {
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
                builder.requestCode = 906;
                builder.setMessage(R.string.err_api);
                builder.show();
                this.activity.cancelDialog = builder.build();
            }
            break;
        }
    }
}
