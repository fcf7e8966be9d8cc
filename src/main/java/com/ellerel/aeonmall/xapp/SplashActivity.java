/*
 * Plays an opening video across the screen width on a SurfaceView and closes with a fade when the
 * video ends, fails to load or the activity is paused. surfaceCreated creates and starts the
 * player once the surface exists. releaseAndFinish is the exit path used in every one of these
 * cases and releases the player if there is one.
 */
package com.ellerel.aeonmall.xapp;

import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.aeonmall.shopping_app.R;

import app.util.ViewUtils;

public class SplashActivity extends BaseActivity implements SurfaceHolder.Callback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        surfaceView = findViewById(R.id.surface);
        Point screenSize = ViewUtils.getScreenSize();
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = screenSize.x;
        // Keeps a 1080×1920 aspect ratio; for example a 720-pixel-wide screen gives 1920 * 720 /
        // 1080 = 1280. Multiplying before dividing avoids integer truncation of the ratio.
        params.height = 1920 * screenSize.x / 1080;
        surfaceView.setLayoutParams(params);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
    }

    public final void releaseAndFinish() {
        if (mediaPlayer != null) mediaPlayer.release();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        // ignore back pressed.
    }

    @Override
    public void onPause(){
        super.onPause();
        // Leaving the screen for any reason ends the splash instead of resuming the video later.
        releaseAndFinish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.aeon_op);
            // MediaPlayer.create returns null when the resource cannot be prepared, so the splash
            // just closes.
            if (mediaPlayer == null) {
                releaseAndFinish();
                return;
            }
            mediaPlayer.setDisplay(holder);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseAndFinish();
                }
            });
            mediaPlayer.start();
        } catch (IllegalArgumentException | IllegalStateException e) {
            releaseAndFinish();
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {}

    public MediaPlayer mediaPlayer = null;
    public SurfaceView surfaceView;

}
