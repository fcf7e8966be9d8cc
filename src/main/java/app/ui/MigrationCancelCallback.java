/*
 * Handles the reply to cancelling a pending account transfer from MigrationStartActivity. After
 * clearing the loading state and checking for maintenance, a success removes the stored transfer
 * ID and code. It then either returns to the main screen and finishes, or shows a confirmation
 * dialog that is kept in the activity's cancelDialog field. A failure shows the API error dialog,
 * whose request code depends on returnToMain.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MainActivity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.MigrationStartActivity;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;

public class MigrationCancelCallback implements HttpRequest.ResponseCallback {

    private final MigrationStartActivity activity;
    /**
     * When true, a successful cancel sends the user to the main screen instead of showing a
     * message.
     */
    private final boolean returnToMain;

    public MigrationCancelCallback(MigrationStartActivity activity, boolean returnToMain) {
        this.activity = activity;
        this.returnToMain = returnToMain;
    }

    @Override
    public void onResponse(HttpResponse response) {
        this.activity.setLoading(false);

        // メンテナンス確認
        if ( CmsApi.isStatus599(response) ) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }

        if ( response.isSuccess() ) {
            // 引き継ぎ番号・コードを消去
            android.preference.PreferenceManager.getDefaultSharedPreferences(this.activity).edit().
                    putString("setting.migration.ID", null).
                    apply();
            // Writing null removes each key. Two separate editors are used, one per key, and each
            // is applied on its own.
            android.preference.PreferenceManager.getDefaultSharedPreferences(this.activity).edit().
                    putString("setting.migration.CODE", null).
                    apply();

            if ( this.returnToMain ) {
                // TOP画面へ戻る
                MainActivity.start(this.activity);
                this.activity.finish();

            } else {
                // 成功メッセージを表示
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
                builder.requestCode = 905;
                builder.setMessage(R.string.msg_migrate_canceled);
                builder.show();
                this.activity.cancelDialog = builder.build();
            }
        } else {
            // 失敗
            int resultCode = -1;
            // The failure dialog gets request code 906 when returnToMain is set and -1 otherwise.
            // For example, a 500 with returnToMain false yields a dialog with code -1.
            if ( this.returnToMain ) {
                resultCode = 906;
            }
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
            builder.requestCode = resultCode;
            builder.setMessage(R.string.err_api);
            builder.setPositiveButton(R.string.btn_close);
            builder.show();
        }
    }
}
