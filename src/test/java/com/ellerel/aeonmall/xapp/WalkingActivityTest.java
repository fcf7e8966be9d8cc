/*
 * Robolectric tests of the walking top screen on the test servers. Each test starts with a fresh
 * terms UUID and activity recognition granted. A walker without a server user id is sent to the
 * walking profile form, and the top closes unless that form returns OK. A stored user id skips the
 * form. Steps are recorded through Fitness.recordSteps and read when the screen resumes. 8000
 * steps in a day win a silver ticket once. Starting a walk within about 600 m of a mall begins the
 * gold challenge, which pays out after 1000 further steps.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RadioButton;

import com.aeonmall.shopping_app.R;
import com.google.android.gms.fitness.Fitness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import java.util.Locale;
import java.util.UUID;

import host.Host;

/** The walking top: the walking profile first, then the silver and gold challenges. */
@RunWith(RobolectricTestRunner.class)
public class WalkingActivityTest {

    /**
     * These are the app's default preferences, where the user id, the walking start time and the
     * body height are kept.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Host.servers();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A new random UUID is stored for each test, and commit writes it before any screen reads
        // it.
        prefs.edit().putString("setting.term.UUID", UUID.randomUUID().toString()).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    @Test
    public void aNewWalkerFillsTheWalkingProfileAndGoesOnToTheTutorial() {
        WalkingActivity top = Host.launch(WalkingActivity.class, new Intent());
        WalkingSettingsActivity settings = (WalkingSettingsActivity) Host.follow(top, true);
        assertTrue(Host.await(() -> settings.findViewById(R.id.et_nickname).isEnabled()));
        assertFalse("the form is not complete yet", settings.findViewById(R.id.btn_ok).isEnabled());
        ((EditText) settings.findViewById(R.id.et_nickname)).setText("あるき");
        settings.findViewById(R.id.et_birthday).performClick();
        // Dialog 200 is the birthday picker, and its default date is accepted as it stands.
        Host.press(200, DialogInterface.BUTTON_POSITIVE);
        ((RadioButton) settings.findViewById(R.id.btn_female)).setChecked(true);
        settings.findViewById(R.id.et_prefecture).performClick();
        // Dialog 201 is the prefecture picker, likewise accepted with its default.
        Host.press(201, DialogInterface.BUTTON_POSITIVE);
        ((EditText) settings.findViewById(R.id.et_height)).setText("160");
        ((EditText) settings.findViewById(R.id.et_weight)).setText("50.5");
        // OK is enabled only after nickname, birthday, gender, prefecture, height and weight are
        // all filled in.
        assertTrue(settings.findViewById(R.id.btn_ok).isEnabled());
        settings.findViewById(R.id.btn_ok).performClick();

        assertTrue(Host.follow(settings, true) instanceof TutorialActivity);
        // A successful sign-up stores a positive server user id and then moves on to the tutorial.
        assertTrue(prefs.getInt("setting.server.USER_ID", -1) > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        Host.handBack(top, settings);
        assertFalse(top.isFinishing());

        // in a locale with a decimal comma, the stored height shows with a dot and a save keeps it
        Locale before = Locale.getDefault();
        // The German locale writes decimals with a comma. The form must still show and parse the
        // height with a dot.
        Locale.setDefault(Locale.GERMANY);
        try {
            WalkingSettingsActivity again = Host.launch(WalkingSettingsActivity.class, new Intent());
            assertTrue(Host.await(() -> again.findViewById(R.id.btn_ok).isEnabled()));
            assertEquals("160.0", ((EditText) again.findViewById(R.id.et_height)).getText().toString());
            again.findViewById(R.id.btn_ok).performClick();
            assertTrue(Host.await(again::isFinishing));
            // The saved height stays exactly 160, so the comma locale did not change the value.
            assertEquals(160f, prefs.getFloat("profile.BODY_HEIGHT", 0f), 0f);
        } finally {
            // The default locale is process-wide, so it is put back even when an assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void returningFromTheProfileWithoutSigningUpClosesTheTop() {
        WalkingActivity top = Host.launch(WalkingActivity.class, new Intent());
        Activity settings = Host.follow(top, true);
        settings.findViewById(R.id.btn_close).performClick();
        // The form closes without an OK result, and the top then finishes.
        Host.handBack(top, settings);
        assertTrue(top.isFinishing());
    }

    @Test
    public void eightThousandStepsWinASilverTicketOncePerDay() {
        // A stored user id marks the walker as signed up, so the profile form is skipped.
        prefs.edit().putInt("setting.server.USER_ID", 1).commit();
        long now = System.currentTimeMillis();
        // 8000 steps are recorded over the last minute, enough for the silver ticket.
        Fitness.recordSteps(now - 60000, now - 1000, 8000);
        WalkingActivity top = Host.launch(WalkingActivity.class, new Intent());
        Activity ticket = Host.follow(top, true);
        assertTrue(ticket instanceof WalkingTokokujiTicketActivity);
        // The silver ticket carries 2 in "extra.PARAM_1"; the gold test below expects 1.
        assertEquals(2, ticket.getIntent().getIntExtra("extra.PARAM_1", 0));
        assertTrue(Host.await(() -> Host.screenText(top).contains("Lottery (")));
        String shown = Host.screenText(top);
        assertTrue(shown, shown.contains("Silver challenge") && shown.contains("| 1\ntickets"));
        assertTrue("banners", top.banners != null && top.banners.length == 2);

        // the same day, the screen again: no second completion
        assertNull(Host.follow(Host.launch(WalkingActivity.class, new Intent()), true));
    }

    @Test
    public void theGoldChallengeStartsAtAMallWithin600MetresAndEndsAfter1000Steps() {
        prefs.edit().putInt("setting.server.USER_ID", 1).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // An ActivityController is used so the test can pause and resume the screen, and each
        // resume reads the recorded steps again.
        ActivityController<WalkingActivity> screen = Robolectric.buildActivity(WalkingActivity.class, new Intent()).setup();
        WalkingActivity top = screen.get();
        Host.fix(35.6340, 139.7800); // about 450 m from mall 1
        top.findViewById(R.id.btn_start_walking).performClick();
        assertTrue(Host.screenText(top), Host.await(() -> Host.screenText(top).contains("| 1000 |")));
        // Starting a challenge stores a non-zero start time.
        assertNotEquals(0L, prefs.getLong("walking.time.START_TIME", 0L));

        screen.pause().resume(); // as the step sensor's first reading does: steps before the start don't count
        // Every pending started activity is drained so that the gold ticket is the next one to
        // follow.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the silver challenge's ticket for the steps walked before: not this test's
        }

        long now = System.currentTimeMillis();
        // 999 of the 1000 steps are recorded after the start. The next resume shows 1000 − 999 = 1
        // step left.
        Fitness.recordSteps(now, now + 1, 999);
        screen.pause().resume();
        assertTrue(Host.await(() -> Host.screenText(top).contains("| 1 |")));
        // The last step reaches 1000, so the next resume opens the gold ticket with 1 in
        // "extra.PARAM_1".
        Fitness.recordSteps(now + 1, now + 2, 1);
        screen.pause().resume();
        Activity ticket = Host.follow(top, true);
        assertTrue(ticket instanceof WalkingTokokujiTicketActivity);
        assertEquals(1, ticket.getIntent().getIntExtra("extra.PARAM_1", 0));
    }

    @Test
    public void noMallNearbyStartsNoChallenge() {
        prefs.edit().putInt("setting.server.USER_ID", 1).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        WalkingActivity top = Host.launch(WalkingActivity.class, new Intent());
        Host.fix(35.6400, 139.7800); // about 1.1 km from mall 1
        top.findViewById(R.id.btn_start_walking).performClick();
        // The positive button of the dialog with id -1 is pressed, and no challenge is started.
        Host.press(-1, DialogInterface.BUTTON_POSITIVE);
        // Malls were loaded, so the missing start time comes from the distance, not from an empty
        // list.
        assertTrue(top.malls.length > 0);
        assertEquals(0L, prefs.getLong("walking.time.START_TIME", 0L));
    }
}
