/*
 * Shows the result of a draw: the point value from the extra.PARAM_1 intent extra in
 * gradient-filled text, plus a miss image when the value is negative. Each of the two buttons logs
 * its tap, may update the review status and then opens either the draw top screen or the main
 * screen.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;

import app.settings.SettingsStore;

/**
 * トコくじ抽選結果画面
 */

public class WalkingTokokujiResultActivity extends BaseActivity {

    // ========================================
    // データ

    public int prizeValue = 0;
    /**
     * Fallback gradient colours, replaced in onCreate by the colour resources.
     */
    public int gradientTopColor = 0xffd0d0d0;
    public int gradientBottomColor = 0xff303030;
    public float textSize;


    // ========================================
    // 表示部品

    public TextView pointText;


    // ========================================
    // 変数

    public static final int DEFAULT_CODE = 0;


    /**
     * Sets review status 2 once 120 days (10,368,000,000 ms) have passed since review.REVIEW_TIME.
     * When no time is stored it reads as 0, and the condition holds.
     */
    public void maybeRequestReview() {
        SharedPreferences settings = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        long reviewTime = settings.getLong("review.REVIEW_TIME", 0L);
        final long REVIEW_SPANTIME = 1000L * 60L * 60L * 24L * 120L; // 120日

        // 前回のレビュー時刻から一定期間が経過していればレビュー状態を更新する
        if (System.currentTimeMillis() >= (reviewTime + REVIEW_SPANTIME)) {
            SettingsStore.setReviewStatus(this, 2);
        }
    }


    // ========================================
    // ボタンクリックリスナの実装

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tokokuji_top:
                logTapEvent("tap_tokokuji", "\u62bd\u9078\u7d50\u679c",
                        "\u30c8\u30b3\u304f\u3058\u30c8\u30c3\u30d7");
                maybeRequestReview();
                WalkingTokokujiActivity.start(this);
                break;

            case R.id.btn_point_check:
                logTapEvent("tap_check_points", "\u62bd\u9078\u7d50\u679c",
                        "\u30db\u30fc\u30e0");
                maybeRequestReview();
                MainActivity.start(this);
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
        setContentView(R.layout.activity_walking_tokokuji_result);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; a negative value marks a miss.
        prizeValue = intent.getIntExtra("extra.PARAM_1", 0);

        Resources res = getResources();
        gradientTopColor = res.getColor(R.color.mw_pt_gradation_top);
        gradientBottomColor = res.getColor(R.color.mw_pt_gradation_bottom);
        textSize = res.getDimension(R.dimen.text_size_mw_point);

        // 閉じるボタンは不要なので隠しておく
        View v = findViewById(R.id.btn_close);
        if (v != null) {
            v.setVisibility(View.INVISIBLE);
        }
        v = findViewById(R.id.iv_tokokuji_hazure); // 外れた場合は「はずれ」画像
        if (v != null) {
            // Only a negative prize shows the miss image; 0 and positive values keep it invisible.
            v.setVisibility(prizeValue < 0 ? View.VISIBLE : View.INVISIBLE);
        }

        // テキスト表示設定の初期化
        textSize = getResources().getDimension(R.dimen.text_size_mw_point);
        pointText = findViewById(R.id.tv_point);
        TextPaint tp = pointText.getPaint();
        // The gradient runs down from y=0 to twice the text size and is clamped beyond that. For
        // example, textSize 40 gives the top colour at 0 and the bottom colour from 80 down.
        LinearGradient shader = new LinearGradient(0f, 0f, 0f, 2f * textSize,
                                                   new int[]{gradientTopColor, gradientBottomColor},
                                                   new float[]{0f, 1f}, Shader.TileMode.CLAMP);
        tp.setShader(shader);
        // The formatted point text is drawn with the gradient shader set on its paint.
        pointText.setText(getString(R.string.lbl_waon_point_fmt, prizeValue));
    }

}
