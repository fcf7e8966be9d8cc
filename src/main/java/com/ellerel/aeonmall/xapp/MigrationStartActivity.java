/*
 * Shows the handover ID and code that MigrationActivity saved in the default preferences, and lets
 * the user mail them or cancel the handover. Each onResume posts credentials through
 * MigrationStartCallback unless a request is already in flight or the cancel confirmation is open.
 * Cancellation goes through dialog 902 and CmsApi.deleteSelfHandover with MigrationCancelCallback;
 * results 903 to 906 confirm further steps such as a second delete, a full preferences reset or a
 * return to MainActivity. setLoading couples the refresh indicator with the cancel button, and
 * back presses are ignored.
 */
package com.ellerel.aeonmall.xapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;

import app.http.HttpRequest;
import app.ui.MigrationCancelCallback;
import app.ui.MigrationStartCallback;
import app.util.DialogHelper;
import app.util.ViewUtils;

public class MigrationStartActivity extends BaseActivity implements DialogHelper.DialogListener {
    public String migrationId;
    public String migrationCode;
    public SwipeRefreshLayout refreshLayout;
    // キャンセルの確認ダイアログ
    public androidx.fragment.app.DialogFragment cancelDialog;

    /**
     * Showing progress disables the cancel button and hiding it re-enables it, so a cancel can't
     * be started while a request is running; onResume also treats a refreshing indicator as a
     * pending request.
     */
    public final void setLoading(boolean loading) {
        refreshLayout.setRefreshing(loading);
        boolean enabled = !loading;
        View view = findViewById(R.id.btn_migrate_cancel);
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_migrate_cancel) {
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.requestCode = 902;
            builder.setMessage(R.string.msg_confirm_migrate_cancel);
            builder.setPositiveButton(R.string.btn_yes);
            builder.setNegativeButton(R.string.btn_no);
            // The dialog is kept so onResume can tell that a confirmation is still open and skip
            // its credentials request.
            cancelDialog = builder.show();
        } else if (id == R.id.btn_send_mail) {
            String title = getString(R.string.mail_migration_title);
            // The mail body is filled from the OS release, the device model, a fixed string, and
            // the stored ID and code, in that order; the recipient is left null.
            String text = getString(R.string.mail_migration_body_fmt,
                    Build.VERSION.RELEASE, Build.MODEL, "3.17.0", migrationId, migrationCode);
            ViewUtils.sendEmail(this, null, title, text);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_migrate_start);
        migrationChecked = false;
        // Either value is null if it was never saved, and both are set into the text views as they
        // are.
        migrationId = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("setting.migration.ID", null);
        migrationCode = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("setting.migration.CODE", null);
        // 引き継ぎ ID 表示画面では閉じるボタンを非表示
        View closeBtn = findViewById(R.id.btn_close);
        if (closeBtn != null) {
            closeBtn.setVisibility(View.INVISIBLE);
        }
        View backBtn = findViewById(R.id.btn_back);
        if (backBtn != null) {
            backBtn.setVisibility(View.INVISIBLE);
        }
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, refreshLayout, null);
        // 画面を更新
        View idView = findViewById(R.id.tv_migrate_id);
        if (idView instanceof TextView) {
            ((TextView) idView).setText(migrationId);
        }
        View codeView = findViewById(R.id.tv_migrate_code);
        if (codeView instanceof TextView) {
            ((TextView) codeView).setText(migrationCode);
        }
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog alertDialog, int which, View view) {
        switch (requestCode) {
            case 902:
                // Neutral and negative answers only clear cancelDialog; a positive one also starts
                // the delete request with MigrationCancelCallback given false, while dialog 903
                // passes true.
                if (which != DialogInterface.BUTTON_NEUTRAL && which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        return;
                    }
                    logTapEvent("handover_code_cancel", "引き継ぎコード発行", "引き継ぎを中止する");
                    setLoading(true);
                    HttpRequest.ResponseCallback callback = new
                            MigrationCancelCallback(this, false);
                    CmsApi.deleteSelfHandover(this, callback, true);
                }
                break;
            case 903:
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                setLoading(true);
                CmsApi.deleteSelfHandover(this, new MigrationCancelCallback(this, true), true);
                break;
            case 904:
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                // Every default preference is erased, including the stored handover ID, code and
                // user ID, before the main task is restarted.
                android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().clear().apply();
                MainActivity.startMainTask(this);
                finish();
                break;
            case 905:
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                MainActivity.start(this);
                finish();
                break;
            case 906:
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                MainActivity.startMainTask(this);
                finish();
                break;
            default:
                return;
        }
        // Reached only for handled answers; clearing the reference lets the next onResume request
        // credentials again.
        cancelDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A running request keeps the indicator on, so this guard prevents overlapping credentials
        // posts.
        if(!refreshLayout.isRefreshing()) {
            if (cancelDialog != null)
                return;
            setLoading(true);
            HttpRequest.ResponseCallback callback = new
                    MigrationStartCallback(this);
            CmsApi.postCredentials(this, callback);
        }
    }

    /**
     * Back presses are swallowed, so this screen can only be left through the dialog outcomes.
     */
    @Override
    public void onBackPressed() {
        // 戻るボタン無効
    }
}
