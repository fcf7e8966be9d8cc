/*
 * Robolectric tests of the lottery screens against the servers from Host.servers(). The first test
 * posts a QR rally scan through CmsApi, checks the history on the top screen, draws from the
 * ticket screen and checks that the result screen agrees with the points it was given. The second
 * draws with no ticket, then sends silver completions through StepStoreReceiver and draws again.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.aeonmall.shopping_app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import host.Host;

/** The lottery: its top with prizes, tickets and history tabs, the draw and its result. */
@RunWith(RobolectricTestRunner.class)
public class WalkingTokokujiTest {

    @Before
    public void setUp() throws Exception {
        // Seeds a random terminal UUID and user id 1; commit() stores them before the first call.
        Host.servers();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("setting.term.UUID", UUID.randomUUID().toString()).putInt("setting.server.USER_ID", 1).commit();
    }

    @Test
    public void aGoldTicketIsDrawnAndBothHistoryTabsList() {
        // An array so the callback can hand back the status code; it stays 0 until the response
        // arrives.
        int[] status = {0};
        CmsApi.postQrRallyQr(RuntimeEnvironment.getApplication(), 1, "R1-B",
                "{\"mall_id\":1}".getBytes(StandardCharsets.UTF_8), r -> status[0] = r.statusCode, true);
        assertTrue(Host.await(() -> status[0] == 200));

        WalkingTokokujiActivity top = Host.launch(WalkingTokokujiActivity.class, new Intent());
        assertTrue(Host.await(() -> !top.historyItems.isEmpty()));
        String shown = Host.screenText(top);
        assertTrue(shown, shown.contains("冬のQRラリー"));
        // without the point-card licence the point-card status stays unknown: no draw from here
        top.historyPage.findViewById(R.id.btn_draw_tokokuji).performClick();
        // Host.follow waits up to about 15 s and returns null when no screen was started.
        assertNull(Host.follow(top, true));

        Intent draw = new Intent().putExtra("extra.PARAM_1", 0);
        WalkingTokokujiTicketActivity ticket = Host.launch(WalkingTokokujiTicketActivity.class, draw);
        ticket.findViewById(R.id.v_tokokuji_box).performClick();
        Activity result = Host.follow(ticket, true);
        assertTrue(result instanceof WalkingTokokujiResultActivity);
        // The result screen's extra.PARAM_1: -1 when the miss image shows, otherwise the points
        // won, as the checks below require.
        int points = result.getIntent().getIntExtra("extra.PARAM_1", 0);
        assertTrue(points == -1 || points > 0);
        assertEquals(points < 0, result.findViewById(R.id.iv_tokokuji_hazure).getVisibility() == android.view.View.VISIBLE);
        // For a miss the check looks for the empty string, which always passes; only a win's "N
        // points" text is checked.
        assertTrue(Host.screenText(result).contains(points < 0 ? "" : points + " points"));

        top.historyPage.findViewById(R.id.btn_win_history).performClick();
        // The win-history tab replaces the list, so the rally's title must be gone from the
        // screen.
        assertTrue(Host.await(() -> !top.historyItems.isEmpty() && !Host.screenText(top).contains("冬のQRラリー")));
    }

    @Test
    public void aDrawWithoutTicketsSaysSoAndKeepsTheScreen() {
        WalkingTokokujiTicketActivity ticket = Host.launch(WalkingTokokujiTicketActivity.class, new Intent());
        ticket.findViewById(R.id.v_tokokuji_box).performClick();
        // The box is enabled again once the failed draw has answered, and the screen stays open.
        assertTrue(Host.await(() -> ticket.findViewById(R.id.v_tokokuji_box).isEnabled()));
        assertFalse(ticket.isFinishing());

        // three days' silver completions, re-sent, make one draw without gold
        long now = System.currentTimeMillis();
        boolean[] sent = {false};
        // Completion times 3, 2 and 1 days (86400000 ms each) before now; the runnable marks the
        // sending done.
        StepStoreReceiver.checkAchievementSilver(RuntimeEnvironment.getApplication(),
                java.util.Arrays.asList(now - 3 * 86400000L, now - 2 * 86400000L, now - 86400000L), 0, () -> sent[0] = true);
        assertTrue(Host.await(() -> sent[0]));
        ticket.findViewById(R.id.v_tokokuji_box).performClick();
        assertTrue(Host.follow(ticket, true) instanceof WalkingTokokujiResultActivity);
    }
}
