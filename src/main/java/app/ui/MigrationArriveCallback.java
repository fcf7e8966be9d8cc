/*
 * Handles the server reply after a transfer code is entered on MigrationArriveActivity. On success
 * with a parsable result carrying a UUID, it moves this install to the transferred account: it
 * calls discontinueWaon when needed, switches the member ID, stores the new UUID and access token,
 * resets the mall selection and push token, wipes profile and step data, sets the step-count
 * migration flag and runs the migration, then shows a completion dialog. A 404 or 422 is reported
 * as a wrong password, and other failures get error dialogs.
 */
package app.ui;

import android.content.SharedPreferences;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.SettingsStore;
import app.util.DialogHelper;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.MigrationArriveActivity;
import com.ellerel.aeonmall.xapp.MyApplication;
import com.ellerel.aeonmall.xapp.models.MigrationResultData;

import java.net.HttpURLConnection;

public class MigrationArriveCallback implements HttpRequest.ResponseCallback {

    private final MigrationArriveActivity activity;
    private final String migrationCode;

    public MigrationArriveCallback(MigrationArriveActivity activity, String migrationCode) {
        this.activity = activity;
        this.migrationCode = migrationCode;
    }

    @Override
    public void onResponse(HttpResponse response) {

        // ヘッダーバーの「進む」ボタンを元に戻す
        this.activity.updateStartButton(true);

        // メンテナンス確認
        if ( CmsApi.isStatus599(response) ) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }

        // 成功時
        if ( response.isSuccess() ) {

            // WAON停止
            MyApplication app = (MyApplication) this.activity.getApplication();
            // Only a lastTimestamp of 0 or more leads to discontinueWaon, which runs before any
            // stored account data is replaced.
            boolean usingWalking = (app.lastTimestamp >= 0);
            if ( usingWalking ) {
                app.discontinueWaon();
            }

            // データをパース
            String jsonText = response.getBodyText();
            MigrationResultData result = null;
            if ( jsonText != null && !jsonText.isEmpty() ) {
                try {
                    // A malformed body throws JsonSyntaxException, which is swallowed, so result
                    // stays null and the unknown-error dialog below is shown.
                    result = (new com.google.gson.Gson()).fromJson(jsonText, MigrationResultData.class);
                } catch (com.google.gson.JsonSyntaxException e) {
                    // FALLTHROUGH
                }
            }

            // 結果データを使用可能なら完了
            if ( result != null && result.getUuid() != null ) {

                // イベントを記録
                this.activity.logTapEvent("handover_done", "引き継ぎコード入力", "引き継ぎ完了");

                // 会員IDを変更
                ((MyApplication) this.activity.getApplication()).changeMemberId(this.migrationCode);

                // UUIDを保存
                SettingsStore.setWalkingUuid(this.activity, result.getUuid());

                // アクセストークンを保存
                android.preference.PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("api.auth.TOKEN", result.getAccessToken()).apply();

                // 選択モールをリセット
                SettingsStore.setSelectedMallId(this.activity, -1);
                // Writing null for "api.FCM_TOKEN" removes that key, the same as calling remove().
                android.preference.PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("api.FCM_TOKEN", null).apply();

                // ユーザーID・プロファイル・歩数データを削除
                android.preference.PreferenceManager.getDefaultSharedPreferences(this.activity).edit()
                        .remove("setting.server.USER_ID")
                        .remove("profile.BODY_HEIGHT")
                        .remove("profile.BODY_WEIGHT")
                        .remove("walking.steps.TOTAL_ALL")
                        .remove("walking.steps.TOTAL_YEAR")
                        .remove("walking.steps.TOTAL_MONTH")
                        .remove("walking.steps.TOTAL_WEEK")
                        .remove("walking.steps.TOTAL_DAY")
                        .remove("walking.time.START_TIME")
                        .remove("walking.time.TARGET_TIME")
                        .remove("walking.time.STORED_TIME")
                        .remove("walking.time.SILVER_ACHIEVED")
                        .remove("walking.time.SILVER_LATEST")
                        .remove("walking.time.SILVER_SHOWN")
                        .remove("walking.time.GOLD_ACHIEVED")
                        .remove("walking.time.GOLD_LATEST")
                        .remove("walking.steps.AT_START")
                        .remove("walking.time.GOLD_SHOWN")
                        .remove("walking.mall.CHALLENGING")
                        .remove("walking.steps.AT_BEGIN_HOUR")
                        .remove("walking.steps.AT_BEGIN_DATE")
                        .apply();

                // 歩数移行フラグをセット
                SharedPreferences.Editor editor = android.preference.PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
                // Each edit() here is a separate editor applied on its own. apply() updates the
                // in-memory preferences at once, so the flag and the removals above are already
                // visible when migrateStepCount runs next.
                editor.putBoolean("setting.migration.STEP_COUNT", true).apply();

                // 歩数データを移行
                AppHelper.migrateStepCount(this.activity, null);

                // 完了ダイアログ
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
                builder.requestCode = 601;
                builder.setTitle(R.string.title_migrate_succeeded);
                builder.setMessage(R.string.msg_migrate_succeeded);
                builder.show();
                builder.build();

            } else {
                // This branch is reached when the request succeeded but the body was null, empty
                // or unparsable, or had no UUID. Nothing is stored in that case.
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
                builder.requestCode = 800;
                builder.setMessage(R.string.err_unknown);
                builder.setPositiveButton(R.string.btn_close);
                builder.show();
            }

        }

        // 失敗
        else {

            // Only 404 and 422 are treated as a wrong transfer password. A 599 never reaches this
            // point because it returned earlier, and every other status shows the generic API
            // error with a close button.
            int code = response.statusCode;

            // ここに来るのはパスワードを間違えたときくらい
            if ( code == HttpURLConnection.HTTP_NOT_FOUND || code == 422 ) {
                // 入力エラーダイアログ
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
                builder.setTitle(R.string.title_input_error);
                builder.setMessage(R.string.msg_migrate_invalid_passwd);
                builder.show();
                builder.build();

            } else {
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this.activity);
                builder.setMessage(R.string.err_api);
                builder.setPositiveButton(R.string.btn_close);
                builder.show();
            }
        }
    }
}
