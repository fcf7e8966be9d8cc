/*
 * Calls the push service directly: a new token before and after the app has its API token, a
 * message for the current mall, and a message carrying a link. The link goes through the dialog
 * screen and reopens the main screen on mall 2's entertainment tab.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter.MallPagerAdapter;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A notification with these data, as FCM hands it to the service. */
    static RemoteMessage message(String... data) {
        // The gcm.n keys make it a notification message with a title and body. The extra data are
        // read as key and value pairs.
        RemoteMessage.Builder builder = new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "お知らせ").addData("gcm.n.body", "新着のお知らせです");
        for (int i = 0; i < data.length; i += 2) builder.addData(data[i], data[i + 1]);
        return builder.build();
    }

    /**
     * A token is registered once the app has its API token; a message for the current mall reloads
     * the home timeline; one with a link asks, then opens it in the main screen, switching malls.
     */
    @Test
    public void pushOpensLinkAndNewTokenIsRegistered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FcmMessageService service = Robolectric.setupService(FcmMessageService.class);
        service.onNewToken("token-before-auth");
        // Before the main screen has authenticated, the new token is not stored.
        assertNull(MainActivityTest.prefs().getString("api.FCM_TOKEN", null));

        MainActivity main = MainActivityTest.open();
        service.onNewToken("token-1");
        assertTrue(Host.await(() -> "token-1".equals(MainActivityTest.prefs().getString("api.FCM_TOKEN", null))));

        service.onMessageReceived(message("mall_id", "1"));
        // A message for mall 1, the current mall, starts no screen and only broadcasts
        // MESSAGE_PUSHED.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "MESSAGE_PUSHED".equals(i.getAction())));

        service.onMessageReceived(message("mall_id", "2", "url", "exampleapp://malls/2/entertainments"));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowDialogActivity.class.getName(), shown.getComponent().getClassName());
        // The dialog screen is started from the service rather than from an activity, so it needs
        // the new-task flag.
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ShowDialogActivity dialog = Host.launch(ShowDialogActivity.class, shown);
        Host.press(904, DialogInterface.BUTTON_POSITIVE);
        Host.await(dialog::isFinishing);
        Intent open = shadowOf(dialog).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Joins the mall id, link and PARAM_1 flag into one string, so a single assertion reports
        // all three.
        assertEquals("2 exampleapp://malls/2/entertainments true", open.getIntExtra("mall_id", -1) + " "
                + open.getStringExtra("url") + " " + open.getBooleanExtra("extra.PARAM_1", false));
        // The first main screen is finished before the one carrying the link is launched.
        main.finish();
        MainActivity opened = Host.launch(MainActivity.class, open);
        assertTrue(Host.await(() -> opened.app.mallData != null && opened.app.mallData.getId() == 2));
        // Mall 2 must be loaded and the pager moved to the entertainment tab the link names.
        assertEquals(MallPagerAdapter.entertainmentTabIndex, opened.pager.getCurrentItem());
        opened.finish();
    }
}
