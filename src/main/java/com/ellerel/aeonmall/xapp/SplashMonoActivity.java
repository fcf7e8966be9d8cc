/*
 * Shows a static splash layout and closes itself with a fade after Permissions.timeoutMillis, or
 * right away when the activity is paused.
 */
package com.ellerel.aeonmall.xapp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.aeonmall.shopping_app.R;

import app.settings.Permissions;

public class SplashMonoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_mono);
        // Bound to the main looper, so the runnable runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(finishRunnable, Permissions.timeoutMillis);
    }

    @Override
    public void onBackPressed() {
        // ignore back pressed.
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending timeout before finishing, so finish is not run again later by the
        // runnable.
        handler.removeCallbacks(finishRunnable);
        finish();
    }

    public Handler handler;

    /**
     * The same instance is posted and removed, which is what lets removeCallbacks match it.
     */
    public final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            SplashMonoActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            SplashMonoActivity.this.finish();
        }
    };

}
