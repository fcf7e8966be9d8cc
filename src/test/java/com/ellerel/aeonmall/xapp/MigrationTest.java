/*
 * Runs account migration end to end against the stub servers. issueCode takes the old device from
 * the migrate button through confirm dialog 901 to the waiting screen, which stores a migration id
 * and code in the default preferences. A new device is simulated by clearing the preferences and
 * writing a new terminal id before the stored id and code are entered. The tests share those
 * preferences, which also carry the auth token between steps, and cover redemption, a wrong
 * passcode, cancellation and expiry.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import host.Host;

/** Account migration: the old device issues a code and waits; the new device redeems it. */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Host.servers();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A random terminal id per test, so each test registers as a separate device.
        prefs.edit().putString("setting.term.UUID", UUID.randomUUID().toString()).commit();
    }

    /** Drops the screens started so far (those that the screens followed here started in turn). */
    private static void drain() {
        // Takes started intents until none remain, so later follow calls and checks see only
        // screens started after this point.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Issues a code on this device as the user does; the waiting screen is returned. */
    private MigrationStartActivity issueCode() {
        MigrationActivity migration = Host.launch(MigrationActivity.class, new Intent());
        migration.findViewById(R.id.btn_migrate_start).performClick();
        Host.press(901, DialogInterface.BUTTON_POSITIVE);
        return (MigrationStartActivity) Host.follow(migration, true);
    }

    @Test
    public void theNewDeviceRedeemsTheCodeAndTheOldOneRestarts() {
        MigrationStartActivity waiting = issueCode();
        String id = prefs.getString("setting.migration.ID", null);
        String code = prefs.getString("setting.migration.CODE", null);
        // The waiting screen shows both values the user will type on the new device.
        assertTrue(Host.screenText(waiting).contains(id) && Host.screenText(waiting).contains(code));
        waiting.onBackPressed();
        assertFalse("back is disabled", waiting.isFinishing());
        // The screen keeps waiting while the code is not yet redeemed, so the refresh ends and no
        // screen is started.
        assertTrue("pending: the screen waits", Host.await(() -> !waiting.refreshLayout.isRefreshing()));
        assertNull(Host.follow(waiting, true));
        // every screen leads here while the code is stored
        Activity other = Host.launch(WalkingAboutActivity.class, new Intent());
        assertTrue(Host.follow(other, true) instanceof MigrationStartActivity);

        // the new device
        String oldDevice = prefs.getString("setting.term.UUID", null);
        String token = prefs.getString("api.auth.TOKEN", null);
        // Clearing the preferences, except for a new terminal id, makes the next launch act as the
        // new device. The old terminal id and token are kept to compare and restore.
        prefs.edit().clear().putString("setting.term.UUID", UUID.randomUUID().toString()).commit();
        MigrationArriveActivity arrive = Host.launch(MigrationArriveActivity.class, new Intent());
        ((EditText) arrive.findViewById(R.id.et_migrate_id)).setText(id);
        ((EditText) arrive.findViewById(R.id.et_migrate_pwd)).setText(code);
        arrive.findViewById(R.id.btn_migrate_start).performClick();
        Host.press(601, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.follow(arrive, true) instanceof MainActivity);
        // Redemption stores a new auth token, different from the one the old device held.
        assertNotEquals(token, prefs.getString("api.auth.TOKEN", null));
        assertTrue("today's total is kept as the offset", prefs.contains("setting.migration.OFFSET_STEPS"));

        // the old device learns it has moved
        prefs.edit().clear().putString("setting.term.UUID", oldDevice).putString("setting.migration.ID", id)
                .putString("setting.migration.CODE", code).commit();
        // Discards screens started during redemption, so the old device's follow sees only its
        // own.
        drain();
        MigrationStartActivity old = Host.launch(MigrationStartActivity.class, new Intent());
        // Confirming dialog 904 on the old device leads to the main screen and clears its stored
        // code.
        Host.press(904, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.follow(old, true) instanceof MainActivity);
        assertNull("the old device starts afresh", prefs.getString("setting.migration.CODE", null));
    }

    @Test
    public void aWrongPasscodeSaysSo() {
        MigrationStartActivity waiting = issueCode();
        String id = prefs.getString("setting.migration.ID", null);
        prefs.edit().clear().putString("setting.term.UUID", UUID.randomUUID().toString()).commit();
        MigrationArriveActivity arrive = Host.launch(MigrationArriveActivity.class, new Intent());
        ((EditText) arrive.findViewById(R.id.et_migrate_id)).setText(id);
        ((EditText) arrive.findViewById(R.id.et_migrate_pwd)).setText("00000000");
        arrive.findViewById(R.id.btn_migrate_start).performClick();
        String wrong = arrive.getString(R.string.msg_migrate_invalid_passwd);
        // The error comes back asynchronously, so the test waits until the latest dialog's message
        // is the invalid-passcode text.
        assertTrue(Host.await(() -> wrong.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText())));
        Host.press(-1, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void cancellingDeletesTheCode() {
        MigrationStartActivity waiting = issueCode();
        String id = prefs.getString("setting.migration.ID", null);
        String code = prefs.getString("setting.migration.CODE", null);
        waiting.findViewById(R.id.btn_migrate_cancel).performClick();
        // Dialog 902 confirms the cancel and dialog 905 acknowledges the deletion. drain between
        // them discards the screens started in between.
        Host.press(902, DialogInterface.BUTTON_POSITIVE);
        drain();
        Host.press(905, DialogInterface.BUTTON_POSITIVE);
        assertNull(prefs.getString("setting.migration.CODE", null));
        assertTrue(Host.follow(waiting, true) instanceof MainActivity);
        // the code no longer redeems
        prefs.edit().putString("setting.term.UUID", UUID.randomUUID().toString()).commit();
        int[] status = {0};
        // Calling the API directly with the cancelled id and code from a new terminal must return
        // 404, so the code is gone on the server and not only in the preferences.
        CmsApi.postHandoverWithCode(waiting, id, code, r -> status[0] = r.statusCode, true);
        assertTrue(Host.await(() -> status[0] == 404));
    }

    @Test
    public void anExpiredCodeSaysSoAndIsDeleted() throws Exception {
        com.google.gson.JsonObject settings = Host.servers().settings();
        com.google.gson.JsonElement minutes = settings.get("handover_minutes");
        // A negative lifetime makes a newly issued code already expired. The finally block
        // restores the shared settings value so later tests get the normal lifetime.
        settings.addProperty("handover_minutes", -1);
        try {
            MigrationStartActivity waiting = issueCode();
            String expired = waiting.getString(R.string.msg_migrate_expired);
            assertEquals(expired, Host.message(903));
            Host.press(903, DialogInterface.BUTTON_POSITIVE);
            // Confirming the expiry dialog finishes the waiting screen, and the stored code is
            // removed.
            assertTrue(Host.await(waiting::isFinishing));
            assertNull(prefs.getString("setting.migration.CODE", null));
        } finally {
            settings.add("handover_minutes", minutes);
        }
    }
}
