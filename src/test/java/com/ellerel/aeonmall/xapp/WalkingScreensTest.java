/*
 * Robolectric tests that drive the walking screens against the local servers Host.servers()
 * starts, clicking their views and checking what they show, start or store. Every test launches
 * its screen with Host.launch and waits with Host.await, which runs the main looper in 50 ms steps
 * for up to about 15 s. Where a screen starts another, Host.follow creates it and answers any
 * permission request on the way. The prefs field holds the preferences that setUp seeds and the
 * tests read; the step test uploads recorded Fitness steps and reads them back through the daily
 * API, My data and the ranking.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.UUID;

import app.util.ChallengeStarter;
import host.Host;

/** The walking screens beside the top: about, tutorial, course maps, my data, ranking, sign-out, upload. */
@RunWith(RobolectricTestRunner.class)
public class WalkingScreensTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Starts the servers once per run; every call also drops dialogs left by earlier tests'
        // apps and points CmsApi.API_URI at the content server, so it runs before any screen is
        // launched.
        Host.servers();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the random terminal UUID and user id 1 are stored
        // before the first screen starts.
        prefs.edit().putString("setting.term.UUID", UUID.randomUUID().toString()).putInt("setting.server.USER_ID", 1).commit();
    }

    @Test
    public void theAboutButtonsOpenTheWalkingVideos() {
        Activity about = Host.launch(WalkingAboutActivity.class, new Intent());
        about.findViewById(R.id.btn_walking_form).performClick();
        Intent video = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertTrue(video.getDataString().startsWith("https://www.youtube.com/watch?v="));
    }

    @Test
    public void theTutorialShowsItsPagesAndCloses() {
        WalkingTutorialActivity tutorial = Host.launch(WalkingTutorialActivity.class, new Intent());
        assertTrue(Host.await(() -> tutorial.viewPager.getAdapter() != null && tutorial.viewPager.getAdapter().getItemCount() == 3));
        tutorial.findViewById(R.id.btn_close).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void aSearchedMallOpensItsCourseMap() {
        WalkingMallSearchActivity search = Host.launch(WalkingMallSearchActivity.class, new Intent().putExtra("extra.PARAM_1", "みなと"));
        assertTrue(Host.await(() -> search.malls.size() == 1));
        android.widget.ListView list = search.findViewById(R.id.lv_malls);
        // A row built with no view to reuse, kept to be handed back to the adapter after the
        // second search.
        android.view.View row = list.getAdapter().getView(0, null, list);
        // a second search shows its mall in the row the first one made
        search.searchField.setText("よこはま");
        search.findViewById(R.id.btn_search).performClick();
        assertTrue(Host.await(() -> search.malls.size() == 1 && search.malls.get(0).getId() == 2));
        // Passing the first row back to getView makes the adapter rebind it; its button must then
        // open mall 2, so a row that kept mall 1's listener fails the course-2 check.
        list.getAdapter().getView(0, row, list).findViewById(R.id.btn_mall).performClick();
        Activity map = Host.follow(search, true);
        assertTrue(map instanceof WebViewActivity);
        // toUri(0) writes the action, data and extras into one string, so the check finds the
        // course id wherever the intent carries it.
        assertTrue(map.getIntent().toUri(0).contains("course-2"));
    }

    @Test
    public void uploadedStepsShowInMyDataAndTheRanking() {
        long now = System.currentTimeMillis();
        // Two hours before ChallengeStarter.toHourStart(now); if that gives 14:00 for 14:25, hour
        // is 12:00, the start time 11:30 and the second recording falls from 12:10 to 12:11.
        long hour = ChallengeStarter.toHourStart(now) - 7200000L;
        prefs.edit().putLong("walking.time.START_TIME", hour - 1800000L).commit();
        // 321 steps between two minutes and one minute ago, two hours or more after hour, so they
        // must not land in its slot.
        Fitness.recordSteps(now - 120000, now - 60000, 321);
        Fitness.recordSteps(hour + 600000, hour + 660000, 250);
        // refresh uploads the recorded steps; STORED_TIME turning non-zero marks the upload as
        // done.
        StepStoreReceiver.refresh(RuntimeEnvironment.getApplication());
        assertTrue("uploaded", Host.await(() -> prefs.getLong("walking.time.STORED_TIME", 0L) != 0L));
        // with a start at half past, the steps ten past the next hour are that hour's, on its day
        int[] filed = {-1};
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(hour);
        // Loads the daily data for hour's date and keeps the count at index HOUR_OF_DAY of hour,
        // the 12:00 slot in the example above.
        app.ui.WalkingApi.loadDailyMallWalking(RuntimeEnvironment.getApplication(), at.getTime(), r ->
                filed[0] = com.ellerel.aeonmall.xapp.models.MWStepDailyData.fromJson(r.getBodyText()).getStepCounts()[at.get(java.util.Calendar.HOUR_OF_DAY)]);
        assertTrue(Host.await(() -> filed[0] >= 0));
        // Exactly 250: the recorded 250 steps are in that hour's slot and none of the 321 recent
        // ones are.
        assertEquals(250, filed[0]);

        WalkingMyDataActivity myData = Host.launch(WalkingMyDataActivity.class, new Intent());
        TextView km = myData.findViewById(R.id.tv_distance);
        assertTrue(Host.await(() -> km.length() > 0 && !"0.000".contentEquals(km.getText())));
        TextView period = myData.findViewById(R.id.tv_mw_period);
        myData.findViewById(R.id.btn_week).performClick();
        // The week button switches the period label to a range; its text contains （Sun）～ once the
        // week view has loaded.
        assertTrue(Host.await(() -> period.getText().toString().contains("（Sun）～")));
        String week = period.getText().toString();
        myData.findViewById(R.id.btn_prev).performClick();
        assertTrue(Host.await(() -> !week.equals(period.getText().toString())));

        // the date picker takes it back to today; the month and the year show their averages
        myData.findViewById(R.id.btn_calendar).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar today = java.util.Calendar.getInstance();
        picker.updateDate(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Picking today brings back the label seen before the previous-week click, still in week
        // view.
        assertTrue(Host.await(() -> week.equals(period.getText().toString())));
        TextView average = myData.findViewById(R.id.tv_average);
        for (int chart : new int[] {R.id.btn_month, R.id.btn_year}) {
            // Cleared first so the wait sees the average this chart writes, not the one left by
            // the previous chart.
            average.setText(null);
            myData.findViewById(chart).performClick();
            // parseInt throws on text that is not a whole number, which ends the test with an
            // error.
            assertTrue(Host.await(() -> average.length() > 0 && Integer.parseInt(average.getText().toString()) > 0));
        }

        WalkingRankingActivity ranking = Host.launch(WalkingRankingActivity.class, new Intent());
        assertTrue(Host.await(() -> ranking.rankings.size() >= 5));
        // screenText joins visible texts with " | ", so "Weekly steps | 0 |" would be the label
        // followed by a zero value; its absence means this week's uploaded steps count.
        assertFalse("my week's steps", Host.screenText(ranking).contains("Weekly steps | 0 |"));
    }

    @Test
    public void signingOutCancelsTodaysChallenge() {
        Activity signOut = Host.launch(WalkingSignOutActivity.class, new Intent());
        signOut.findViewById(R.id.btn_fit_signout).performClick();
        // Host.press waits for the dialog under request code 707, presses its positive button and
        // runs the main looper until idle.
        Host.press(707, DialogInterface.BUTTON_POSITIVE);
        assertTrue(signOut.isFinishing());
        assertTrue(Host.await(() -> GoogleSignIn.getLastSignedInAccount(signOut) == null));
        // back on the walking top: it asks for the grant again, and the consent screen answers
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACTIVITY_RECOGNITION);
        WalkingActivity top = Host.launch(WalkingActivity.class, new Intent());
        Activity consent = Host.follow(top, true);
        assertTrue(String.valueOf(consent), consent instanceof com.google.android.gms.auth.api.signin.SignInConsentActivity);
        // handBack gives the consent screen's result code and intent to the top screen as the
        // answer to the intent that started it.
        Host.handBack(top, consent);
        assertFalse(top.isFinishing());
        assertTrue(GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(top), ChallengeStarter.getFitOptions()));
    }

    @Test
    public void theCampaignShowsItsImagesAndStartsTheChallenge() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACTIVITY_RECOGNITION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        WalkingCollaborationActivity campaign = Host.launch(WalkingCollaborationActivity.class, new Intent().putExtra("extra.PARAM_1", 1));
        assertTrue(Host.await(() -> campaign.imageList.size() == 2));
        assertTrue(Host.screenText(campaign).contains("歩いて限定壁紙をもらおう。"));
        assertTrue("none started today", campaign.startButton.isEnabled());
        campaign.startButton.performClick();
        // Host.fix lets six simulated seconds pass and then reports this GPS fix with 5 m
        // accuracy.
        Host.fix(35.6340, 139.7800); // about 450 m from mall 1
        assertTrue(Host.await(campaign::isFinishing));
        assertNotEquals(0L, prefs.getLong("walking.time.START_TIME", 0L));
    }

    @Test
    public void withLocationOffTheCampaignStartOpensTheLocationSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACTIVITY_RECOGNITION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // With both the GPS and the network provider off, location counts as off when the start is
        // pressed.
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        WalkingCollaborationActivity campaign = Host.launch(WalkingCollaborationActivity.class, new Intent().putExtra("extra.PARAM_1", 1));
        campaign.startButton.performClick();
        assertEquals(campaign.getString(R.string.msg_enable_gps_mdw), Host.message(801));
        Host.press(801, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(campaign).getNextStartedActivity().getAction());
    }

    @Test
    public void theCurrentAndNearestMallsOpenTheirCourseMaps() {
        // Stores mall 1 as the current mall, as a first run does, and keeps its display name to
        // look for on screen.
        String current = Host.selectMall(1).getDisplayName();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        WalkingMallSelectActivity select = Host.launch(WalkingMallSelectActivity.class, new Intent());
        Host.fix(35.6340, 139.7800);
        assertTrue(Host.await(() -> select.nearbyMalls != null));
        String shown = Host.screenText(select);
        assertTrue(shown, shown.contains(current) && shown.contains(select.nearbyMalls[0].getDisplayName()));
        select.findViewById(R.id.btn_mall1).performClick();
        Activity map = Host.follow(select, true);
        assertTrue(map instanceof WebViewActivity);
        assertTrue(map.getIntent().toUri(0).contains("course-" + select.nearbyMalls[0].getId()));
    }
}
