/*
 * Decides, at app start, which screen comes first. onCreate stores a new UUID if none exists,
 * reads deep-link or notification parameters, logs the launch, creates the notification channel
 * and closes on a device that looks rooted; otherwise it starts the terms and display-id requests
 * and a fixed delay. proceedIfReady calls navigateNext only when delayElapsed, serverResponded and
 * uuidGenerated are all true. navigateNext checks tutorial, terms, location permission, user id
 * and mall in order, opening a screen and returning at the first unmet one, and onActivityResult
 * calls it again on success so the checks resume. When every check passes, MainActivity opens with
 * the launch mall id, URL and notification body, and this screen finishes.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.AppUri;
import com.ellerel.aeonmall.xapp.models.TermsData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import permission.PermissionRequester;
import android.preference.PreferenceManager;
import app.settings.Permissions;
import app.settings.SettingsStore;
import app.ui.DisplayIdCallback;
import app.ui.TermsCallback;
import app.util.DialogHelper;
import app.util.PermissionUtils;
import app.util.WebUtils;

/**
 * スタート画面
 */
public class StartActivity extends BaseActivity implements DialogHelper.DialogListener {
    /** タイムアウト待機フラグ */
    public final AtomicBoolean delayElapsed = new AtomicBoolean(false);
    /** サーバーレスポンス待機フラグ */
    public final AtomicBoolean serverResponded = new AtomicBoolean(false);
    /** uuidが生成されたかどうか */
    public final AtomicBoolean uuidGenerated = new AtomicBoolean(false);

    /** メンテナンスダイアログ */
    public androidx.fragment.app.DialogFragment maintenanceDialog = null;
    /** パーミッションリクエストフラグ */
    public boolean shouldRequestPermission = true;
    /** 退避させたプロモーションメッセージID */
    public String promotionMessageId;
    /** 利用規約 */
    public TermsData terms = null;
    /** メインに連携するURL */
    public String targetUrl;
    /** URLに含まれるモールID */
    public int mallId = -1;
    /** 通知本文 */
    public String notificationBody;

    /** メンテナンスダイアログを表示します。 */
    public static void showMaintenanceDialog(StartActivity self) {
        // Only the first call builds a dialog; the fragment returned by show is kept, so repeat
        // calls while it exists do nothing.
        if (self.maintenanceDialog == null) {
            DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(self);
            dialog.setMessage(R.string.msg_under_maintenance);
            dialog.setPositiveButton(R.string.btn_finish);
            // Code 800 sends the button result to onDialogResult, which finishes the screen.
            dialog.requestCode = 800;
            self.maintenanceDialog = dialog.show();
        }
    }

    /**
     * 初期化が完了しているかどうかをチェックし、完了していれば次の画面へ進みます。
     */
    public final void proceedIfReady() {
        // Called both from the delayed runnable and after the permission result; each call that
        // finds all three flags set navigates.
        if (delayElapsed.get() && serverResponded.get() && uuidGenerated.get()) {
            navigateNext();
        }
    }

    /**
     * 次にすべき作業を行います。
     */
    public final void navigateNext() {
        // 1. チュートリアルの表示
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("setting.tutorial", false)) {
            // Each step that opens a screen returns here; its result calls navigateNext again,
            // which rechecks from the top, e.g. after the tutorial (103) the stored flag lets the
            // next pass reach the terms step.
            TutorialActivity.start(this, 103);
            return;
        }

        // 2. 利用規約の確認
        final String[] permissions = Permissions.storagePermissions;
        // A null terms object means the terms request failed, so the app closes instead of
        // skipping consent.
        if (terms == null) {
            // 利用規約のロードに失敗しているなら、画面を終了します。
            Toast.makeText(this, R.string.err_network_data, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 3. 利用規約への同意画面
        if (!terms.isAccepted()) {
            // 利用規約をファイルに保存します。
            File file = null;
            // The body is written to eula.txt in the app's files directory before EulaActivity
            // starts; write errors are ignored, so that screen starts either way.
            final File dir = getFilesDir();
            if (dir != null) {
                file = new File(dir, "eula.txt");
            }
            String content = terms.getBody();
            if (file != null) {
                try (FileWriter stream = new FileWriter(file)) {
                    stream.write(content);
                }
                catch (IOException ignored) {
                }
            }

            int id = terms.getId();
            Intent intent = new Intent(this, EulaActivity.class);
            // The terms id goes in "extra.PARAM_1"; an OK result under 100 marks the terms
            // accepted in memory only.
            intent.putExtra("extra.PARAM_1", id);
            startActivityForResult(intent, 100);
            return;
        }

        // アクセス権を要求します。
        if (shouldRequestPermission && !PermissionUtils.requestPermissionsIfNeeded(this, Permissions.fineLocationPermissions, 200)) {
            // Runs only while shouldRequestPermission is true; when requestPermissionsIfNeeded
            // returns false, the flag is cleared and navigation pauses, so the next pass skips
            // this step.
            shouldRequestPermission = false;
            return;
        }

        // 4. waon ID の設定画面
        if (null == SettingsStore.getWaonId(this)) {
            // ユーザー ID が未設定の場合、簡単なプロフィール設定画面を開きます。
            Intent intent = new Intent(StartActivity.this, ProfileActivity.class);
            // Opened when getWaonId returns null; a non-OK result closes the start screen.
            intent.putExtra("extra.PARAM_1", true);
            startActivityForResult(intent, 101);
            return;
        }

        // 5. モールの選択画面
        final int mallId = PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.mall.ID_MALL", -1);
        // This step reads the stored mall preference, not the mallId field taken from the launch
        // intent.
        if (mallId < 0) {
            // モール ID が設定されていない場合、モール選択画面を開きます。
            Intent intent = new Intent(StartActivity.this, MallListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("extra.PARAM_1", true);
            startActivityForResult(intent, 102);
            return;
        }

        // メイン画面をオープンします。
        MainActivity.start(this, this.mallId, targetUrl, notificationBody, false);
        // Fades out and finishes, so the start screen is not left below the main screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 結果を解釈します。
        switch (requestCode) {
            case 103:
                // チュートリアルが済んだことをプリファレンスに記録します。
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("setting.tutorial", true).apply();
                // The tutorial flag is stored whatever resultCode is, so the tutorial is not shown
                // again.
                navigateNext();
                break;

            case 100:
                // Without an OK result or loaded terms the app closes, because consent cannot be
                // recorded.
                if (resultCode != RESULT_OK || terms == null) {
                    finish();
                }
                else {
                    // 利用規約に同意したことを記録します。
                    terms.setAccepted(true);
                    navigateNext();
                }
                break;

            case 101:
                if (resultCode != RESULT_OK) {
                    finish();
                }
                else {
                    navigateNext();
                }
                break;

            case 102:
                if (resultCode != RESULT_OK) {
                    finish();
                }
                else {
                    navigateNext();
                }
                break;

            // 107 and 140 are handled like 101 and 102: OK resumes navigation, anything else
            // finishes.
            case 107:
                if (resultCode != RESULT_OK) {
                    finish();
                }
                else {
                    navigateNext();
                }
                break;

            case 140:
                if (resultCode != RESULT_OK) {
                    finish();
                }
                else {
                    navigateNext();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        migrationChecked = false;

        setContentView(R.layout.activity_start);

        // 最初に uuid を確保します。
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("setting.term.UUID", null) == null) {
            // A UUID is created only when none is stored; uuidGenerated records whether that
            // happened on this launch and also skips the display-id check.
            String uuid = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("setting.term.UUID", uuid).apply();
            uuidGenerated.set(true);
        }
        else {
            uuidGenerated.set(false);
        }

        // 連携パラメータを分析します。
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri data = intent.getData();
        // Accepted links are VIEW intents whose data uses the "exampleapp" scheme, or an http(s)
        // URL whose path starts with /android/open.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && data != null && ("exampleapp".equalsIgnoreCase(data.getScheme())
                || WebUtils.isHttpScheme(data.getScheme()) && data.getPath() != null && data.getPath().startsWith("/android/open"))) {
            if (WebUtils.isHttpScheme(scheme)) {
                String path = data.getPath();
                if (path != null && path.startsWith("/android/open")) {
                    // http[s] scheme の場合は path を取り出します。
                    targetUrl = new StringBuilder("exampleapp:/")
                            .append(path.substring(13)) // drop '/android/open'
                            .toString();
                }
            }
            else {
                targetUrl = data.toString();
                // The regex removes "://" only when it ends the string, and only for URLs longer
                // than 18 characters.
                if (targetUrl.length() > 18) {
                    targetUrl = targetUrl.replaceFirst("://$", "");
                }
            }
            AppUri appUri = new AppUri(targetUrl);
            // The mall id comes from AppUri's parse of targetUrl and is later passed to
            // MainActivity.
            mallId = appUri.getMallId();
        }
        else {
            // Otherwise the extras of a notification launch give the URL, body, message id and
            // mall id; an unparsable mall id leaves -1.
            targetUrl = intent.getStringExtra("url");
            notificationBody = intent.getStringExtra("body");

            promotionMessageId = intent.getStringExtra("promotion_message_id");
            String idMallStrVal = intent.getStringExtra("mall_id");
            if (idMallStrVal != null) {
                try {
                    mallId = Integer.parseInt(idMallStrVal);
                }
                catch (NumberFormatException ignored) {
                    mallId = -1;
                }
            }
        }

        // URLが指定されている場合、起動種別を記録します。
        if (targetUrl != null) {
            // With a URL present, a non-null scheme is logged as a link launch, and otherwise as a
            // push launch with the mall, a description of the URL and the promotion message id.
            if (scheme != null) {
                // URL スキーム経由の起動の場合
                logTapEvent("launch_app", "\u30a2\u30d7\u30ea\u30db\u30fc\u30e0", "\u30db\u30fc\u30e0");
            }
            else {
                // プッシュ通知からの起動の場合
                logMallEvent("push_notification", mallId, "\u901a\u77e5\u30a8\u30ea\u30a2",
                        new StringBuilder("\u30d7\u30c3\u30b7\u30e5\u8d77\u52d5") // プッシュ起動
                                .append(AppHelper.describeAppUri(targetUrl)).toString(), promotionMessageId);
            }
            // The default body is used only for launches that carry a URL.
            if (notificationBody == null) {
                notificationBody = getString(R.string.msg_default_notification);
            }
        }
        else {
            // Launches without a URL are logged with the same event as link launches.
            logTapEvent("launch_app", "\u30a2\u30d7\u30ea\u30db\u30fc\u30e0", "\u30db\u30fc\u30e0");
        }

        // モール未設定の場合のみアクセス権を要求します。
        shouldRequestPermission = (PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.mall.ID_MALL", -1) == -1);

        // The channel uses the id from resources and default importance, and is hidden on the lock
        // screen.
        final String channelId = getString(R.string.default_notification_channel_id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String name = getString(R.string.title_notification);
                final NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (nm != null) {
                    nm.createNotificationChannel(channel);
                }
            }
        }

        // root 化された端末ではメッセージを表示して終了します。
        boolean suRooted = android.os.Build.TAGS != null && android.os.Build.TAGS.contains("test-keys");
        // Three checks run in turn, each only if the earlier ones found nothing: test-keys in the
        // build tags, known su paths, then running "which su", where any output line counts as
        // rooted.
        if (!suRooted) {
            String[] paths = new String[]{
                    "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                    "/data/local/xbin/su", "/system/bin/failsafe/su", "/data/local/su"
            };
            for (String path : paths) {
                if (new File(path).exists()) {
                    suRooted = true;
                    break;
                }
            }
        }
        if (!suRooted) {
            Process proc = null;
            try {
                proc = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                suRooted = (in.readLine() != null);
                in.close();
            }
            catch (Throwable t) {
                // A failure to run the command counts as not rooted.
                suRooted = false;
            }
            finally {
                if (proc != null) {
                    proc.destroy();
                }
            }
        }
        // Returning here skips the requests and the delayed check, so navigation never starts.
        if( suRooted ){
            Toast.makeText(this, R.string.err_rooted_device, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        SettingsStore.setTutorialPvsSeen(this, true);

        final String[] permissions = Permissions.storagePermissions;

        // 最新の利用規約情報の取得
        CmsApi.getTerms(this, new TermsCallback(this), true);

        // waon ID の妥当性チェック
        if( !uuidGenerated.get() ) { // uuid を新規に生成した場合はスキップします。
            // Skipped when this launch created the UUID; a missing id is sent as an empty string.
            String id = SettingsStore.getWaonId(this);
            CmsApi.postCheckUserDisplayId(this, id != null ? id : "", new DisplayIdCallback(this), true);
        }

        PermissionRequester.request(this, 200, 106);

        // 固定ディレイ。タイムアウトで進む。
        Handler loopHandler = new Handler(Looper.getMainLooper());
        // Sets delayElapsed on the main thread after Permissions.timeoutMillis, so the screen
        // stays up at least that long even when the other flags are already set.
        loopHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayElapsed.set(true);
                proceedIfReady();
            }
        }, Permissions.timeoutMillis);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // 200 is the code used by the location request in navigateNext and by
            // PermissionRequester.request in onCreate.
            case 200:
                // パーミッションリクエストが終わったので、以降の画面に進みます。
                proceedIfReady();
                break;
        }
    }

    /**
     * Does nothing, so the back key cannot leave the start flow; btn_back also routes here.
     */
    @Override
    public void onBackPressed() {
        // バックキーを無効化しています。
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int which, View customParent) {
        switch (requestCode) {
            // 800 is the maintenance dialog; both codes finish the screen only when which equals
            // RESULT_OK.
            case 112:
            case 800:
                if (which == RESULT_OK) {
                    finish();
                }
                break;
        }
    }
}
