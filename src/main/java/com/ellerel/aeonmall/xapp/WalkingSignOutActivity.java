/*
 * Unlinks Google Fit. The button asks for confirmation, or shows a warning toast when no Google
 * account is signed in. On confirmation, the activity signs out through a Google Sign-In client
 * built with the Fit options and then closes. onCreate computes today's day key and whether
 * today's goal was reached (hasGoldToday). That flag chooses the confirmation message and, after
 * confirmation, decides whether a value is stored for today in SettingsStore.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.aeonmall.shopping_app.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.tasks.Task;

import java.util.TimeZone;

import app.settings.SettingsStore;
import app.util.ChallengeStarter;
import app.util.DialogHelper;
import app.util.SignInFailureListener;
import app.util.SignInSuccessListener;

/**
 * ウォーキング:Google Fit 連携解除画面
 */

public class WalkingSignOutActivity extends BaseActivity implements DialogHelper.DialogListener {
    /**
     * Request code that routes the confirmation dialog's result back to onDialogResult.
     */
    private static final int REQ_GOOGLE_FIT_SIGNOUT = 707;

    /**
     * Start of today as returned by ChallengeStarter.toDayStart; set in onCreate and used as the
     * SettingsStore key.
     */
    public long todayKey = 0L;
    public boolean hasGoldToday = false;

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int which, View dialogView) {
        switch (requestCode) {
            case REQ_GOOGLE_FIT_SIGNOUT:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    TimeZone timeZone = ChallengeStarter.TIME_ZONE;
                    // The account is checked again at confirmation time, not only when the dialog
                    // was opened.
                    if (GoogleSignIn.getLastSignedInAccount(this) == null) {
                        AppHelper.showToast(this, R.string.wrn_google_fit_signout);
                    } else {
                        // Fit の拡張を付けたサインインオプションを組み立ててサインアウトする
                        FitnessOptions fitnessOptions = ChallengeStarter.getFitOptions();
                        GoogleSignInOptions options = new GoogleSignInOptions.Builder()
                                .addExtension(fitnessOptions)
                                .build();
                        // signOut runs asynchronously, and the listeners receive its outcome; the
                        // code below runs and the screen finishes without waiting for it.
                        Task<Void> task = GoogleSignIn.getClient((Context) this, options).signOut();
                        task.addOnSuccessListener(new SignInSuccessListener(true, this));
                        task.addOnFailureListener(new SignInFailureListener(true, this));
                    }

                    // 今日が目標達成（ゴールド）の場合の記録
                    if (hasGoldToday) {
                        // Stored whenever today is gold, even when no account was signed in, and
                        // always before finish.
                        SettingsStore.setStepsAtStart(this, todayKey, 1, -1);
                    }

                    finish();
                }
                break;
        }
    }

    // ========================================
    // ボタンクリックリスナの実装

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fit_signout:
                if (GoogleSignIn.getLastSignedInAccount(this) == null) {
                    AppHelper.showToast(this, R.string.wrn_google_fit_signout);

                } else {
                    DialogHelper.DialogBuilder builder;
                    // メッセージの選択
                    int msgId = hasGoldToday ? R.string.msg_google_fit_signout_2
                            : R.string.msg_google_fit_signout_1;

                    builder = new DialogHelper.DialogBuilder(this);
                    builder.setMessage(msgId);
                    builder.setPositiveButton(R.string.btn_unregister);
                    builder.setNegativeButton(android.R.string.cancel);
                    builder.requestCode = REQ_GOOGLE_FIT_SIGNOUT;
                    builder.show();
                }
                break;
            
            default:
                super.onClick(view);
                break;
        }
    }


    // ========================================
    // 画面ライフサイクル

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walking_signout);

        // "今日"のDayKey
        long timestamp = System.currentTimeMillis();
        todayKey = ChallengeStarter.toDayStart(timestamp);

        // 今日目標達成しているか調べる
        hasGoldToday = false;
        // A negative value means no gold start is stored for today, so hasGoldToday stays false.
        int startDistance = SettingsStore.getStepsGoldAtStart(this, todayKey);
        if (startDistance >= 0) {
            SharedPreferences settings = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
            long goldLatest = settings.getLong("walking.time.GOLD_LATEST", 0L);
            // With a stored value, today counts as gold when the latest gold time is not after
            // today's start; the time reads as 0 when it was never stored.
            hasGoldToday = (goldLatest <= todayKey);
        }

        // 閉じるボタンは不要なので隠しておく
        View v = findViewById(R.id.btn_close);
        if (v != null) {
            v.setVisibility(View.INVISIBLE);
        }
    }
}
