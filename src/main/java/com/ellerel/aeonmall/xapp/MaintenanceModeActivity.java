/*
 * Blocks the app with a maintenance dialog. launch brings this screen to the front, clearing any
 * activities above an existing instance, with no transition animation. onCreate shows the dialog
 * under request code 800, and the back button is ignored. The dialog's positive button starts the
 * main task again.
 */
package com.ellerel.aeonmall.xapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aeonmall.shopping_app.R;

import app.util.DialogHelper;

/**
 * メンテナンスモード画面
 */
public class MaintenanceModeActivity extends BaseActivity
        implements DialogHelper.DialogListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        migrationChecked = false;

        // Print maintenance mode modal
        DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(this);
        dialog.setMessage(R.string.msg_under_maintenance);
        dialog.setPositiveButton(R.string.btn_finish);
        dialog.requestCode = 800;
        dialog.show();
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MaintenanceModeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Left empty so that back cannot leave the screen; the dialog button is the only way out.
     */
    @Override
    public void onBackPressed() {
        // 何もしない
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int result, View which) {
        // Only the dialog shown in onCreate uses 800, and only its positive button acts.
        if (requestCode == 800) {
            if (result == DialogInterface.BUTTON_POSITIVE) {
                MainActivity.startMainTask(this);
            }
        }
    }
}
