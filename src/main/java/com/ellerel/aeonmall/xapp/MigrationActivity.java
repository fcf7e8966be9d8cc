/*
 * Lets a user begin handing their data over to another device: the start button raises a
 * confirmation dialog, and a positive answer leads either to a step sync or straight to
 * issueHandoverCode. issueHandoverCode posts to the server, saves the returned display ID and code
 * under "setting.migration.ID" and "setting.migration.CODE" in the default preferences, and opens
 * MigrationStartActivity, which reads those keys back. checkMigrationEligibility runs a gold check
 * and then a silver achievement check, and it issues the code only when neither leaves stored
 * times. The shared refreshLayout shows progress, and dialog request code 800 marks errors whose
 * dismissal finishes the screen.
 */
package com.ellerel.aeonmall.xapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.FitnessOptions;
import com.ellerel.aeonmall.xapp.StepStoreReceiver.StepCallback;
import com.ellerel.aeonmall.xapp.models.MigrationData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.Permissions;
import app.settings.SettingsStore;
import app.util.ChallengeStarter;
import app.util.DialogHelper;
import app.util.PermissionUtils;
import app.util.ViewUtils;

import java.util.List;

public class MigrationActivity extends BaseActivity implements DialogHelper.DialogListener {
    /**
     * Progress indicator toggled by the achievement checks, the step sync and the error paths; it
     * is assigned in onCreate, so none of the methods that touch it may run before that.
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * Chains two asynchronous checks: the silver check is started only from inside the gold
     * callback, and only when no gold times are stored. A stored time in either list stops the
     * flow with the prepare error dialog, so a code is issued only after both lists come back
     * empty.
     */
    public final void checkMigrationEligibility() {
        refreshLayout.setRefreshing(true);
        // ゴールドの達成履歴をチェック
        StepCallback calback = new
                StepCallback() {
                    @Override
                    public void onComplete() {
                        refreshLayout.setRefreshing(false);
                        // The stored times are read again after the check completes instead of
                        // reusing the list passed to checkAchievement, so anything the check saved
                        // in the meantime is taken into account.
                        List<Long> times = SettingsStore.getStoredTimes(MigrationActivity.this, "walking.time.GOLD_ACHIEVED");
                        if (times.isEmpty()) {
                            // 次にシルバーの達成履歴があるか確認する
                            refreshLayout.setRefreshing(true);
                            // シルバーの達成履歴をチェック
                            StepCallback calback = new
                                    StepCallback() {
                                        @Override
                                        public void onComplete() {
                                            refreshLayout.setRefreshing(false);
                                            List<Long> times = SettingsStore.getStoredTimes(MigrationActivity.this, "walking.time.SILVER_ACHIEVED");
                                            if (times.isEmpty()) {
                                                // 引き継ぎ可能 → 引き継ぎ用 ID とパスコードを発行する
                                                issueHandoverCode();
                                            } else {
                                                // 引き継ぎの準備がまだ出来ていない旨をエラー表示する
                                                showPrepareError(MigrationActivity.this);
                                            }
                                        }
                                    };
                            // Runs only on the no-gold path; its callback is the one place that
                            // decides between issuing the code and showing the prepare error.
                            StepStoreReceiver.checkAchievementSilver(MigrationActivity.this,
                                    SettingsStore.getStoredTimes(MigrationActivity.this, "walking.time.SILVER_ACHIEVED"), 0, calback);
                        } else {
                            // 引き継ぎの準備がまだ出来ていない旨をエラー表示する
                            showPrepareError(MigrationActivity.this);
                        }
                    }
                };
        StepStoreReceiver.checkAchievement(this,
                SettingsStore.getStoredTimes(this, "walking.time.GOLD_ACHIEVED"), 0, calback);
    }

    /**
     * Requests a new handover ID and code from the server and, on success, persists both before
     * navigating, because MigrationStartActivity reads them from preferences in its onCreate
     * rather than from the intent.
     */
    public final void issueHandoverCode() {
        logTapEvent("handover_code_issue", "データの引き継ぎ", "引き継ぎコードを発行");
        // The start button stays disabled while the request is pending so repeated taps don't send
        // another one; the response callback turns it back on whatever the outcome.
        View view = findViewById(R.id.btn_migrate_start);
        if (view != null) {
            view.setEnabled(false);
        }
        HttpRequest.ResponseCallback callback = new
                HttpRequest.ResponseCallback() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        ViewUtils.setActivityViewEnabled(MigrationActivity.this, R.id.btn_migrate_start, true);
                        // When CmsApi.isStatus599 reports true, the maintenance screen is opened
                        // and the body is not examined.
                        if (CmsApi.isStatus599(response)) {
                            MaintenanceModeActivity.launch(MigrationActivity.this);
                            return;
                        }
                        if (response.isSuccess()) {
                            String body = response.getBodyText();
                            MigrationData migrationData = null;
                            // A missing body and a body that MigrationData.parse cannot turn into
                            // an object both end in the parse error dialog, which uses request
                            // code 800 and so finishes this screen when dismissed.
                            if (body != null) {
                                migrationData = MigrationData.parse(body);
                            }
                            if (migrationData != null) {
                                // 引き継ぎデータを保存
                                android.preference.PreferenceManager.getDefaultSharedPreferences(MigrationActivity.this).edit().putString("setting.migration.ID", migrationData.getDisplayId()).apply();
                                android.preference.PreferenceManager.getDefaultSharedPreferences(MigrationActivity.this).edit().putString("setting.migration.CODE", migrationData.getCode()).apply();
                                // 引き継ぎ情報を確認する画面に移動
                                Intent intent = new Intent(MigrationActivity.this, MigrationStartActivity.class);
                                // CLEAR_TOP together with SINGLE_TOP reuses an instance of the
                                // target already in the task and closes anything above it, instead
                                // of stacking a second copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                MigrationActivity.this.startActivity(intent);
                                return;
                            }
                            AppHelper.showParseError(MigrationActivity.this, 800);
                        } else {
                            AppHelper.showHttpError(MigrationActivity.this, response.statusCode, -1);
                        }
                    }
                };
        CmsApi.postSelfHandover(this, callback, true);
    }

    /**
     * The start button only opens a yes/no confirmation tagged 901; the real work begins in
     * onDialogResult when that dialog gets a positive answer. The arrive button logs a tap and
     * opens the code entry screen, and every other view falls through to BaseActivity.
     */
    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.btn_migrate_start) {
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.requestCode = 901;
            builder.setTitle(R.string.title_confirm_migrate_start);
            builder.setMessage(R.string.msg_confirm_migrate_start);
            builder.setPositiveButton(R.string.btn_yes);
            builder.setNegativeButton(R.string.btn_no);
            builder.show();
        } else if (viewId == R.id.btn_migrate_arrive) {
            logTapEvent("handover_code_input", "データの引き継ぎ", "引き継ぎコードを入力");
            // 画面移動処理
            Intent intent = new Intent(this, MigrationArriveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_migrate);
        View closeBtn = findViewById(R.id.btn_close);
        if (closeBtn != null) {
            closeBtn.setVisibility(View.INVISIBLE);
        }
        // Must be assigned before any check or sync runs, since every asynchronous path toggles
        // it.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, refreshLayout, null);
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int which, View checkBox) {
        // Request 800 is shared by the prepare error and parse error dialogs; pressing any of the
        // three buttons closes this screen.
        if (requestCode == 800) {
            if (which == DialogInterface.BUTTON_POSITIVE || which == DialogInterface.BUTTON_NEGATIVE || which == DialogInterface.BUTTON_NEUTRAL) {
                finish();
            }
        } else if (requestCode == 901) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Missing keys yield -1 and 0 and fail this check, so the sync path needs both a
                // server user ID above zero and a recorded walking start time.
                int userId = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.server.USER_ID", -1);
                boolean canAccessActivityRecognition = false;
                // 引き継ぐデータがあるかチェック
                if (userId > 0 && android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.START_TIME", 0L) != 0L) {
                    FitnessOptions fitOptions = ChallengeStarter.getFitOptions();
                    // Google Fit access for the ChallengeStarter fitness options is required next;
                    // on API level 29 (Android 10) and above, activity recognition must also be
                    // granted, while older versions need nothing more.
                    if (GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(this, fitOptions), fitOptions)) {
                        // Android 10 以上でアクティビティ認識が許可されない場合はNG
                        canAccessActivityRecognition = Build.VERSION.SDK_INT >= 29
                                ? PermissionUtils.hasAllPermissions(this, Permissions.activityRecognitionPermissions)
                                : true;
                    }
                }
                // Without data or without the needed permissions there is nothing to sync, so the
                // handover code is requested at once.
                if (canAccessActivityRecognition) {
                    // 引き継ぎの場合、直近のステップ数を反映させる必要がある
                    long time = System.currentTimeMillis();
                    long targetTime = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.TARGET_TIME", 0L);
                    // Falls back to the walking start time when no target time has been saved.
                    if (targetTime == 0) {
                        targetTime = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.START_TIME", 0L);
                    }
                    // The sync never starts earlier than the day start six days back; six days is
                    // 518,400,000 ms, which still fits the int arithmetic. Example: with time at
                    // noon on day 10 and a target time on day 2, time minus six days is noon on
                    // day 4, its day start is midnight on day 4, and that later value is used.
                    long syncStart = Math.max(targetTime, ChallengeStarter.toDayStart(time - 1000*60*60*24*6));
                    // The chosen start is saved as the new target time before the sync begins.
                    ChallengeStarter.saveTargetTime(syncStart);
                    refreshLayout.setRefreshing(true);
                    // MigrationStepDateCallback receives this activity and the same end time that
                    // bounds the sync range.
                    StepStoreReceiver.syncSteps(this, syncStart, time, false, new MigrationStepDateCallback(this, time));
                } else {
                    issueHandoverCode();
                }
            }
        } else if (requestCode == 902 && which == DialogInterface.BUTTON_POSITIVE) {
            // A positive answer to dialog 902 starts the gold and silver achievement checks.
            checkMigrationEligibility();
        }
    }

    /**
     * Uses request code 800, so onDialogResult finishes the activity once the close button is
     * pressed.
     */
    public static void showPrepareError(MigrationActivity activity) {
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
        builder.requestCode = 800;
        builder.setMessage(R.string.err_prepare_migration);
        builder.setPositiveButton(R.string.btn_close);
        builder.show();
    }
}
