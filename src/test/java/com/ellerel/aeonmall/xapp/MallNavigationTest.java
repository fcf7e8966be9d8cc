package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.JorudanRouteItem;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.GeoUtils;
import host.Host;
import maps.StandInMapFragment;

@RunWith(RobolectricTestRunner.class)
public class MallNavigationTest {

    /** A start near a station two lines away from mall 1 (stubs/data/rail.json). */
    private static final LatLng START = new LatLng(35.692, 139.792);
    /**
     * Mall 1 from the seed file, handed to the screen as its extra by open and used for the
     * start-at-the-mall and itinerary checks.
     */
    private MallData mall;

    @Before
    public void setUp() throws Exception {
        Host.servers();
        String seed = new String(Files.readAllBytes(new File("stubs/data/content.json").toPath()), StandardCharsets.UTF_8);
        // Wraps the first entry of the seed's malls array in a data object, so parseMall reads it
        // as a single-mall response.
        mall = MallData.parseMall("{\"data\":" + JsonParser.parseString(seed).getAsJsonObject().getAsJsonArray("malls").get(0) + "}");
    }

    /** The main screen with mall 1 loaded, whose mall tab has the "Go to the mall" button. */
    private static MainActivity mallTab() {
        // Each call stores a new terminal id built from nanoTime, so each launch starts as a
        // distinct device, plus mall id 1 for the main screen to load. commit writes
        // synchronously, so both values are stored before the launch reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("setting.term.UUID", "navigation-" + System.nanoTime()).putInt("setting.mall.ID_MALL", 1).commit();
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        // Waits until the application holds the mall data, which the mall tab needs before its
        // button is pressed.
        assertTrue(Host.await(() -> ((MyApplication) main.getApplication()).mallData != null));
        // The mall's notices show first, one by one; the user closes each.
        for (int i = 0; i < 6 && DialogHelper.findDialog(706) != null; i++) {
            Host.press(706, DialogInterface.BUTTON_NEGATIVE);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        return main;
    }

    /** Opens the route screen from the mall tab's button, as the user does. */
    private static MallNavigationActivity openFromMallTab() {
        MainActivity main = mallTab();
        main.findViewById(R.id.btn_navi).performClick();
        // follow returns the screen the tab's button started, and the cast fails the test if it is
        // not the route screen.
        return (MallNavigationActivity) Host.follow(main, true);
    }

    /** Opens the route screen for mall 1 as that button does. */
    private MallNavigationActivity open(boolean granted) {
        Context app = RuntimeEnvironment.getApplication();
        // Grants fine and coarse location before launch. With granted false nothing is granted,
        // which the last test uses to see the screen close.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Host.launch(MallNavigationActivity.class, new Intent(app, MallNavigationActivity.class).putExtra("extra.PARAM_1", mall));
    }

    private static void fix(LatLng at) {
        Host.fix(at.latitude, at.longitude);
    }

    private static boolean enabled(Activity screen, int id) {
        return screen.findViewById(id).isEnabled();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static StandInMapFragment map(MallNavigationActivity nav) {
        return (StandInMapFragment) nav.getSupportFragmentManager().findFragmentById(R.id.map);
    }

    /** Gives the first fix at `at` and waits for the walking, driving and train rows. */
    private static MallNavigationActivity routesFrom(MallNavigationActivity nav, LatLng at) {
        // The cycling row is not awaited here: the first test checks it separately, and its time
        // comes from the walking time.
        fix(at);
        assertTrue(Host.await(() -> enabled(nav, R.id.btn_navigate_walk) && enabled(nav, R.id.btn_navigate_drive)
                && enabled(nav, R.id.btn_navigate_train)));
        return nav;
    }

    /**
     * Driving must be faster than walking, and the train row must show the transit route's
     * positive time.
     */
    @Test
    public void theFirstFixFillsTheWalkDriveBikeAndTrainRows() {
        MallNavigationActivity nav = routesFrom(openFromMallTab(), START);
        int walk = nav.walkRoute.getDuration();
        assertTrue(enabled(nav, R.id.btn_navigate_cycle));
        assertTrue(nav.driveRoute.getDuration() < walk);
        assertEquals(DateUtils.formatDuration(nav, walk), text(nav, R.id.tv_duration_by_walk));
        // Integer division of the walking seconds: a walk of 1,801 s is expected to show 600 s by
        // bike.
        assertEquals(DateUtils.formatDuration(nav, walk / 3), text(nav, R.id.tv_duration_by_cycle));
        assertEquals(DateUtils.formatDuration(nav, nav.driveRoute.getDuration()), text(nav, R.id.tv_duration_by_car));
        assertTrue(nav.transitRoute.getTime() > 0);
        assertEquals(DateUtils.formatDuration(nav, nav.transitRoute.getTime()), text(nav, R.id.tv_duration_by_train));
    }

    @Test
    public void choosingAModeDrawsItsLineAndFitsTheCamera() {
        MallNavigationActivity nav = routesFrom(open(true), START);
        // Choosing driving must leave exactly one line on the map. It must start within 5 m of the
        // fix and end within 5 m of the mall.
        nav.findViewById(R.id.btn_navigate_drive).performClick();
        StandInMapFragment map = map(nav);
        assertEquals(1, map.lines.size());
        List<LatLng> line = map.lines.get(0).getPoints();
        assertTrue(GeoUtils.distanceMeters(line.get(0), START) < 5);
        assertTrue(GeoUtils.distanceMeters(line.get(line.size() - 1), nav.mallLocation) < 5);
        assertTrue(map.bounds.contains(START) && map.bounds.contains(nav.mallLocation));
        // The camera target equal to the bounds' centre shows that the camera was moved to fit
        // both ends.
        assertEquals(map.bounds.getCenter(), map.camera.target);
        assertEquals(DateUtils.formatDuration(nav, nav.driveRoute.getDuration()), text(nav, R.id.tv_navi_duration));
    }

    @Test
    public void guidanceShowsProgressReroutesOffTheLineAndArrives() {
        MallNavigationActivity nav = routesFrom(open(true), START);
        nav.findViewById(R.id.btn_navigate_walk).performClick();
        nav.findViewById(R.id.btn_navi).performClick();
        StandInMapFragment map = map(nav);
        // Starting guidance issues a route request; the screen clearing routeRequest marks the
        // route as received.
        assertTrue(Host.await(() -> nav.routeRequest == null));

        // Halfway along the line: half the way is left.
        LatLng half = new LatLng((START.latitude + nav.mallLocation.latitude) / 2, (START.longitude + nav.mallLocation.longitude) / 2);
        // The midpoint of start and mall lies on the straight way between them, so the remaining
        // share, read from the right margin's weight, is expected to be 0.5 within 0.02.
        fix(half);
        float left = ((LinearLayout.LayoutParams) nav.rightMargin.getLayoutParams()).weight;
        assertEquals(0.5, left, 0.02);

        // About 150 m off the line: a new route from there.
        LatLng off = new LatLng(half.latitude + 0.001, half.longitude + 0.001);
        // Adding 0.001 degrees to each coordinate moves about 111 m north and, at latitude 35.7,
        // about 90 m east, so roughly 143 m off the line. That is far enough for the screen to
        // toast the reroute message and fetch a new route.
        fix(off);
        assertEquals(nav.getString(R.string.msg_reroute), ShadowToast.getTextOfLatestToast());
        assertTrue(Host.await(() -> nav.routeRequest == null));
        assertEquals(1, map.lines.size());
        // The new route replaces the old one and starts within 5 m of the off-line fix.
        assertTrue(GeoUtils.distanceMeters(map.lines.get(0).getPoints().get(0), off) < 5);

        // 0.0002 degrees north is about 22 m from the mall. That counts as arrival: guidance stops
        // and the line is cleared.
        fix(new LatLng(nav.mallLocation.latitude + 0.0002, nav.mallLocation.longitude));
        assertEquals(nav.getString(R.string.msg_arrived), ShadowToast.getTextOfLatestToast());
        assertFalse(nav.isNavigating);
        assertTrue(map.lines.isEmpty());
    }

    @Test
    public void guidanceStartedAtTheMallArrivesWithoutABrokenProgressBar() {
        // Starting at the mall gives a route with no length. The assertions check that neither
        // progress weight is NaN when arrival is reported.
        MallNavigationActivity nav = routesFrom(open(true), new LatLng(mall.getLatitude(), mall.getLongitude()));
        nav.findViewById(R.id.btn_navigate_walk).performClick();
        nav.findViewById(R.id.btn_navi).performClick();
        fix(new LatLng(mall.getLatitude(), mall.getLongitude()));
        assertEquals(nav.getString(R.string.msg_arrived), ShadowToast.getTextOfLatestToast());
        assertFalse(Float.isNaN(((LinearLayout.LayoutParams) nav.rightMargin.getLayoutParams()).weight));
        assertFalse(Float.isNaN(((LinearLayout.LayoutParams) nav.leftMargin.getLayoutParams()).weight));
    }

    @Test
    public void theTrainRowOpensTheItineraryWithItsStations() {
        MallNavigationActivity nav = routesFrom(open(true), START);
        nav.findViewById(R.id.btn_navigate_train).performClick();
        // The train row hands over to the itinerary screen, and the route screen finishes itself.
        Activity transit = Host.follow(nav, true);
        assertTrue(transit instanceof TransitActivity);
        assertTrue(nav.isFinishing());
        ListAdapter rows = ((ListView) transit.findViewById(R.id.lv_route)).getAdapter();
        List<String> titles = new ArrayList<>();
        // Row 0 is skipped. From row 1 the titles run: current location, a walk with its metres,
        // stations and lines in turn, a second walk, then the mall's name. The walk distances use
        // thousands grouping, so 1234 shows as "1,234 m".
        for (int i = 1; i < rows.getCount(); i++) titles.add(((JorudanRouteItem) rows.getItem(i)).mTitle);
        assertEquals(Arrays.asList(nav.getString(R.string.lbl_current_location),
                "徒歩\n" + String.format("%,d m", nav.transitRoute.getPaths()[0].getDistance()), "東町", "みなと線", "中央", "ベイライン", "海浜",
                "徒歩\n" + String.format("%,d m", nav.transitRoute.getPaths()[3].getDistance()), mall.getDisplayName()), titles);
        // Row 4 is a ride, and none of its text views may show the distance label formatted with
        // zero.
        String none = transit.getString(R.string.lbl_distance_fmt, 0f);
        assertNull(Host.find(rows.getView(4, null, transit.findViewById(R.id.lv_route)), v -> v instanceof TextView && none.contentEquals(((TextView) v).getText())));  // みなと線, a ride
    }

    @Test
    public void withLocationOffTheButtonAsksToTurnItOnAndARefusedPermissionClosesTheScreen() {
        // Both providers are switched off so the device reports location as disabled before the
        // button is pressed.
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = mallTab();
        main.findViewById(R.id.btn_navi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With location off, the button shows dialog 705 instead of starting a screen. The
        // dialog's positive button opens the system location settings.
        assertEquals(main.getString(R.string.msg_enable_gps), Host.message(705));
        assertNull(shadowOf(main).getNextStartedActivity());
        Host.press(705, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // Launched without the location permission, the screen starts nothing and finishes.
        MallNavigationActivity nav = open(false);
        assertNull(Host.follow(nav, false));
        assertTrue(nav.isFinishing());
    }
}
