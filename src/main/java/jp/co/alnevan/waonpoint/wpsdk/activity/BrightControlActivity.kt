/*
 * Raises the activity window to full brightness for a set time, then puts back the level it had
 * before. brightControl saves the current brightness only when none is saved, posts full
 * brightness on mHandler and starts a countdown whose finish posts the restore.
 * setDefaultBrightness writes the saved level back and clears it, so the next call captures
 * afresh. mHandler exists only after onCreate.
 */
package jp.co.alnevan.waonpoint.wpsdk.activity

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler

/**
 * 画面を最大輝度にする制御を実装する基底クラス
 */
@Suppress("DEPRECATION")
open class BrightControlActivity : Activity() {
    // タイマー
    private var mCountDownTimer: CountDownTimer? = null
    // デフォルト時画面輝度
    private var mDefaultWindowBrightness: Float? = null
    // ハンドラ
    lateinit var mHandler: Handler

    /**
     * デフォルト時スクリーン輝度を取得する
     * @return デフォルト時スクリーン輝度
     */
    private fun getDefaultWindowScreenBrightness(): Float {
        return this@BrightControlActivity.window.attributes.screenBrightness
    }

    /**
     * スクリーン輝度設定を行う
     * @param screenBrightness 設定輝度
     */
    private fun setWindowScreenBrightness(screenBrightness: Float) {
        val layoutParams = this@BrightControlActivity.window.attributes
        layoutParams.screenBrightness = screenBrightness
        // The window applies a brightness change only when its attributes are set again.
        this@BrightControlActivity.window.attributes = layoutParams
    }

    /**
     * 画面輝度タイマー開始
     * @param brightTimeMilliSec 画面輝度保持時間
     */
    private fun startBrightnessTimer(brightTimeMilliSec: Long) {
        // タイマー開始
        mCountDownTimer?.cancel()
        // Cancelling first makes repeated calls restart the period: calling with 5000 twice keeps
        // full brightness until 5000 ms after the second call.
        mCountDownTimer = object : CountDownTimer(brightTimeMilliSec, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // 画面輝度を戻す
                mHandler.post { this@BrightControlActivity.setDefaultBrightness() }
            }
        }.start()
    }

    /**
     * 画面輝度MAX制御
     * @param brightTimeMilliSec 画面輝度保持時間
     */
    fun brightControl(brightTimeMilliSec: Long) {
        // 画面輝度の初期化 null の場合のみ初期化する
        if (mDefaultWindowBrightness == null) {
            // Keeping an already saved value stops a second call from saving full brightness as
            // the default.
            mDefaultWindowBrightness = getDefaultWindowScreenBrightness()
        }
        // 画面輝度MAX
        mHandler.post { setWindowScreenBrightness(1.0f) }
        // 画面輝度タイマー開始
        startBrightnessTimer(brightTimeMilliSec)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        mHandler = Handler()

        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        // Cancelled first so no restore is posted after the activity is gone.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        // 画面輝度を戻す
        setDefaultBrightness()
        super.onDestroy()
    }

    public override fun onPause() {
        // 画面輝度を戻す
        setDefaultBrightness()

        super.onPause()
    }

    public override fun onStop() {
        // 画面輝度を戻す
        setDefaultBrightness()
        super.onStop()
    }

    /*
     * 画面輝度を戻す
     */
    internal fun setDefaultBrightness() {
        // Null means nothing is saved or it was already restored, so a timer finishing after
        // onPause does nothing.
        mDefaultWindowBrightness?.let {
            // 画面輝度のデフォルトを設定
            setWindowScreenBrightness(it)
        }
        mDefaultWindowBrightness = null
    }
}
