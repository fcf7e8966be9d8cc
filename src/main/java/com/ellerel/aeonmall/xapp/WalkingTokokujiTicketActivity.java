/*
 * Shows the outcome screen of a walking draw. The launch intent picks the layout and which buttons
 * are visible. A tap on the box view posts a draw request to CmsApi with a
 * TokokujiTicketResultHandler, and the other buttons log a tap, open WalkingTokokujiActivity or
 * close with a result. setLoading locks the box and cancel views and runs the swipe spinner while
 * a draw is pending.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;

import app.ui.TokokujiTicketResultHandler;
import app.util.DialogHelper;
import app.util.ViewUtils;

public class WalkingTokokujiTicketActivity extends BaseActivity
        implements DialogHelper.DialogListener {
    public static final int DEFAULT_VALUE = 0;

    public SwipeRefreshLayout swipeLayout;

    public int     prizeType = DEFAULT_VALUE;
    public boolean isRetry = false;

    /**
     * Passing true disables the box and cancel views and starts the spinner, and false undoes
     * both. Views missing from the current layout are skipped.
     */
    public final void setLoading(boolean b) {
        View v;
        boolean enable = !b;
        if ((v = findViewById(R.id.v_tokokuji_box)) != null) v.setEnabled(enable);
        if ((v = findViewById(R.id.btn_cancel)) != null) v.setEnabled(enable);
        if (swipeLayout != null) swipeLayout.setRefreshing(b);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Cases that return skip the finish() at the end of the method, while cases that break
        // fall through to it.
        switch (v.getId()) {
            case R.id.v_tokokuji_box:
                // Locks the screen first so that repeated taps cannot post a second draw while one
                // is pending.
                setLoading(true);
                CmsApi.postInstantWinsCurrentDraw(this, 0, new TokokujiTicketResultHandler(this), true);
                return;
            case R.id.btn_try_again:
                ViewUtils.finishWithResult(this, true);
                return;
            case R.id.btn_close:
                ViewUtils.finishWithResult(this, false);
                return;
            case R.id.btn_tokokuji_top:
                // Both logging cases break rather than return, so the screen closes once the tap
                // is logged; this one starts the top screen before closing.
                logTapEvent("tap_tokokuji", "\u30c1\u30e3\u30ec\u30f3\u30b8\u9054\u6210",
                        "\u30c8\u30b3\u304f\u3058\u30c8\u30c3\u30d7");
                WalkingTokokujiActivity.start(this);
                break;
            case R.id.btn_cancel:
                logTapEvent("pause_tokokuji", "\u6c17\u5408\u3092\u5165\u308c\u3066\u304f\u3058\u3092\u30bf\u30c3\u30d7",
                        "\u30c8\u30b3\u304f\u3058\u30c8\u30c3\u30d7");
                break;
            default:
                super.onClick(v);
                return;
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        prizeType = intent.getIntExtra("extra.PARAM_1", DEFAULT_VALUE);
        isRetry = intent.getBooleanExtra("extra.PARAM_2", false);

        // Types 1 and 2 share the gold layout. Any other value, including the default 0 for a
        // missing extra, uses the draw layout.
        switch (prizeType) {
            case 1:   // ゴールド
            case 2:   // シルバー
                setContentView(R.layout.activity_walking_tokokuji_gold);
                break;
            default:
                setContentView(R.layout.activity_walking_tokokuji_draw);
                break;
        }

        // findViewById returns null for ids the chosen layout lacks, so each view is checked. A
        // retry shows try-again and close, which finish with true or false; otherwise only the top
        // button shows.
        if (isRetry) {
            View v;
            if ((v = findViewById(R.id.btn_tokokuji_top)) != null) v.setVisibility(View.GONE);
            if ((v = findViewById(R.id.btn_try_again))    != null) v.setVisibility(View.VISIBLE);
            if ((v = findViewById(R.id.btn_close))        != null) v.setVisibility(View.VISIBLE);
        }
        else {
            View v;
            if ((v = findViewById(R.id.btn_tokokuji_top)) != null) v.setVisibility(View.VISIBLE);
            if ((v = findViewById(R.id.btn_try_again))    != null) v.setVisibility(View.GONE);
            if ((v = findViewById(R.id.btn_close))        != null) v.setVisibility(View.GONE);
        }

        swipeLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, swipeLayout, null);

        // Only types 1 and 2 load an image, each with its own number and mipmap resource; other
        // types leave iv_image as the layout set it.
        switch (prizeType) {
            case 1:   // ゴールド
                AppHelper.loadCollaborationImage(this, (ImageView) findViewById(R.id.iv_image), 2, R.mipmap.mw_got_gold);
                break;
            case 2:   // シルバー
                AppHelper.loadCollaborationImage(this, (ImageView) findViewById(R.id.iv_image), 3, R.mipmap.mw_got_silver);
                break;
        }
    }

    @Override
    public void onDialogResult(int dialogId, AlertDialog dialog, int item, View v) {
        switch (dialogId) {
            // Only the negative or positive button of dialog 800 closes the screen; other buttons
            // and dialog ids are ignored.
            case 800:
                if (item == Dialog.BUTTON_NEGATIVE || item == Dialog.BUTTON_POSITIVE) {
                    finish();
                }
                break;
        }
    }

    //----------------------------------------------------------------------------------------------
    // トコくじチケット画面の起動
    //----------------------------------------------------------------------------------------------
    public static void start(Context context, int prizeType) {
        // Always opens the non-retry variant, since PARAM_2 is fixed to false here.
        Intent intent = new Intent(context, WalkingTokokujiTicketActivity.class);
        intent.putExtra("extra.PARAM_1", prizeType);
        intent.putExtra("extra.PARAM_2", false);
        context.startActivity(intent);
    }

}
