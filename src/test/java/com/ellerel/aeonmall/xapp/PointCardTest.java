package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import app.settings.SettingsStore;
import com.aeonmall.shopping_app.R;
import host.Host;

/** The point card without its licence asset: every place that needs the client refuses cleanly. */
@RunWith(RobolectricTestRunner.class)
public class PointCardTest {

    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        Host.servers();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("setting.term.UUID", "point-card-" + System.nanoTime())
                .putString("setting.waon.FULL_ID", "member0001").commit();
    }

    /** No licence, no client, also on a retry; a new member id is stored without unlinking. */
    @Test
    public void noLicenceMakesNoClientAndSkipsUnlinking() {
        assertNull(app.getWaonClient());
        assertNull(app.getWaonClient());
        app.changeMemberId("member0002");
        assertEquals("member0002", SettingsStore.getWaonId(app));
        assertNull(app.waonClient);
    }

    /** Home shows the invalid label; its register entry opens nothing. */
    @Test
    public void homePointAreaShowsInvalid() {
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        TextView point = main.findViewById(R.id.tv_waon_point);
        String invalid = main.getString(R.string.lbl_waon_invalid_point);
        assertTrue(Host.await(() -> invalid.contentEquals(point.getText())));
        assertEquals(-6, app.lastTimestamp);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btn_waon_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The barcode and card status screens, opened from home, say the service is off and close. */
    @Test
    public void cardScreensSayNotAvailableAndClose() {
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        for (int id : new int[] {R.id.btn_waon_barcode, R.id.btn_waon_status}) {
            shadowOf(main).clearNextStartedActivities();
            ShadowToast.reset();
            main.findViewById(id).performClick();
            Activity screen = Host.follow(main, false);
            assertTrue(screen instanceof WaonBarcodeActivity || screen instanceof WaonCardActivity);
            assertTrue(screen.isFinishing());
            assertEquals(main.getString(R.string.err_waon_svc_not_available), ShadowToast.getTextOfLatestToast());
        }
    }

    /** With a ticket to draw but no client, the draw button only says it is checking the points. */
    @Test
    public void lotteryDrawWaitsWithoutClient() {
        boolean[] done = new boolean[1];
        CmsApi.postChallengeInMallStart(app, 1, new Date(), r -> CmsApi.postChallengeInMallComplete(
                app, 1, new Date(), r2 -> done[0] = true, true), true);
        assertTrue(Host.await(() -> done[0]));
        WalkingTokokujiActivity lottery = Host.launch(WalkingTokokujiActivity.class, new Intent());
        assertTrue(Host.await(() -> lottery.historyPage.findViewById(R.id.btn_draw_tokokuji).isEnabled()));
        shadowOf(lottery).clearNextStartedActivities();
        lottery.historyPage.findViewById(R.id.btn_draw_tokokuji).performClick();
        assertEquals(lottery.getString(R.string.msg_accessing_waon_point), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lottery).getNextStartedActivity());
    }
}
