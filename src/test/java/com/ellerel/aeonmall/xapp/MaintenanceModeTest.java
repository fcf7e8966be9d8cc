/*
 * Checks the maintenance path and both splash screens. With the test servers in maintenance mode,
 * the main screen for mall 1 hands over to the maintenance screen. Backing out and confirming
 * restarts through a MainActivity that is already finishing and then moves on to the start screen.
 * Each splash is launched and must finish without input, the full one only once its surface exists
 * and its media player has begun playing.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceModeTest {

    /** A 599 answer shows the maintenance screen, whose button restarts from the start screen; the splashes end by themselves. */
    @Test
    public void maintenanceRestartsAndSplashesFinish() throws Exception {
        Host.servers().setMaintenance(true);
        Activity maintenance;
        try {
            // Stores a mall and a device id directly, so MainActivity starts as on a device that
            // has started before and makes its requests at once.
            MainActivityTest.prefs().edit().putInt("setting.mall.ID_MALL", 1).putString("setting.term.UUID", "maintenance-device").commit();
            MainActivity main = Host.launch(MainActivity.class, new Intent());
            maintenance = Host.follow(main, true);
            assertTrue(String.valueOf(maintenance), maintenance instanceof MaintenanceModeActivity);
        } finally {
            // Maintenance is cleared before the restart below, so the restarted screen does not
            // land on the maintenance screen again.
            Host.servers().setMaintenance(false);
        }
        maintenance.onBackPressed();
        Host.press(800, DialogInterface.BUTTON_POSITIVE);
        Activity restart = Host.follow(maintenance, true);
        assertTrue(String.valueOf(restart), restart instanceof MainActivity && restart.isFinishing());
        assertTrue(Host.follow(restart, true) instanceof StartActivity);

        SplashMonoActivity mono = Host.launch(SplashMonoActivity.class, new Intent());
        assertTrue(Host.await(mono::isFinishing));
        // The device: every media plays for 100 ms, and the splash's surface is created once shown.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        SplashActivity splash = Host.launch(SplashActivity.class, new Intent());
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(splash.surfaceView).getFakeSurfaceHolder();
        // Robolectric's fake holder does not create the surface itself, so each registered
        // callback is told by hand, which starts playback.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        assertTrue(splash.mediaPlayer.isPlaying());
        assertTrue(Host.await(splash::isFinishing));
    }
}
