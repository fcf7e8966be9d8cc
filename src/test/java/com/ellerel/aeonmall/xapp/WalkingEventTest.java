/*
 * Robolectric tests of the QR rally screen for rally 1, run as signed-up user 1. A scanned code of
 * this rally opens a gold ticket, which carries 1 in "extra.PARAM_1", and the scan joins the
 * history. Trying again reopens the scanner. A code already applied, an unknown code, and a code
 * of another rally each raise the same error dialog with its own message.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.aeonmall.shopping_app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;


import host.Host;

/** The QR rally: a scanned code gives a gold ticket once; a used or ended rally says so. */
@RunWith(RobolectricTestRunner.class)
public class WalkingEventTest {

    /**
     * The single dialog id used for every QR error. Each case is told apart by its message.
     */
    private static final int DLG_QR_ERROR = 901;

    @Before
    public void setUp() throws Exception {
        Host.servers();
        // A user id of 1 is stored together with the terms UUID, so the rally treats the user as
        // signed up.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("setting.term.UUID", UUID.randomUUID().toString()).putInt("setting.server.USER_ID", 1).commit();
    }

    /** The scanner answers; its capture screen is not shown here. */
    private static void scan(Activity caller, String text) {
        // The scanned text is delivered to the caller as the scanner's answer.
        Host.scan(caller, text);
        // This removes the scanner's own start from the queue, so that the next activity followed
        // is the one the scan opens.
        shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void aScannedCodeGivesAGoldTicketAndTheScannerOpensAgain() {
        WalkingEventActivity rally = Host.launch(WalkingEventActivity.class, new Intent().putExtra("extra.PARAM_1", 1));
        assertTrue(Host.await(() -> "冬のQRラリー".contentEquals(rally.titleView.getText())));
        rally.findViewById(R.id.btn_read_qr).performClick();
        scan(rally, "https://mall.example/mallwalking/qr_rally/1/qr/R1-A");
        Activity ticket = Host.follow(rally, true);
        assertTrue(ticket instanceof WalkingTokokujiTicketActivity);
        assertEquals(1, ticket.getIntent().getIntExtra("extra.PARAM_1", 0));
        assertTrue("the scan joins the history", Host.await(() -> !rally.historyItems.isEmpty()));

        ticket.findViewById(R.id.btn_try_again).performClick();
        Host.handBack(rally, ticket);
        // The bare path of the same code is read like the full address and is refused as already
        // applied.
        scan(rally, "/mallwalking/qr_rally/1/qr/R1-A");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_applied_qr), Host.message(DLG_QR_ERROR));
        Host.press(DLG_QR_ERROR, DialogInterface.BUTTON_POSITIVE);
        // A code the rally does not hold is reported as expired.
        scan(rally, "/mallwalking/qr_rally/1/qr/NOPE");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_expired_qr), Host.message(DLG_QR_ERROR));
        Host.press(DLG_QR_ERROR, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aCodeOfAnotherRallyIsNotRead() {
        WalkingEventActivity rally = Host.launch(WalkingEventActivity.class, new Intent().putExtra("extra.PARAM_1", 1));
        rally.findViewById(R.id.btn_read_qr).performClick();
        // The address names rally 2 while the screen shows rally 1, so the code is refused as
        // invalid.
        scan(rally, "https://mall.example/mallwalking/qr_rally/2/qr/R1-A");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_invalid_qr), Host.message(DLG_QR_ERROR));
        Host.press(DLG_QR_ERROR, DialogInterface.BUTTON_POSITIVE);
    }
}
