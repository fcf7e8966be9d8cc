/*
 * Robolectric tests of the route screen, reached from a shop's detail header or from a facility's
 * news detail, with mall 1 selected. Without a device position, the route button steps through
 * naviState 0, 1 and 2. The user picks a start by tapping a floor map, and the route is then drawn
 * across the floors it crosses. positioned() grants location, starts positioning once the app has
 * initialized, and places the device on 2F, so the route starts at once and the location button
 * stays quiet. PvsApi.INSTANCE is shared by all tests, so its positioning is stopped after each
 * one.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aeonmall.shopping_app.R;
import com.ellerel.lib.PvsApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.Host;
import mapserver.MapServer;
import startup.SdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class ShopNavigationTest {

    @Before
    public void setUp() throws Exception {
        Host.servers();
        Host.selectMall(1);
    }

    @After
    public void tearDown() {
        // Positioning started by positioned() would otherwise keep running in the shared singleton
        // and leak into the next test.
        PvsApi.INSTANCE.stopPositioning();
    }

    /** The route screen as the shop's detail opens it. */
    private static ShopNavigationActivity fromShop(int shopId) {
        ShopDetailActivity shop = Host.launch(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("extra.PARAM_2", shopId));
        // The navigation button lives in the header row, which exists only once the shop has
        // loaded.
        Host.await(() -> shop.shop != null);
        Host.cell(shop.recyclerView, 0).findViewById(R.id.btn_navigation).performClick();
        return loaded((ShopNavigationActivity) Host.follow(shop, true));
    }

    private static ShopNavigationActivity loaded(ShopNavigationActivity navigation) {
        // The map counts as shown once the swipe layout stops refreshing. The assertion fails the
        // test if that never happens.
        assertTrue("map shown", Host.await(() -> !navigation.swipeLayout.isRefreshing()));
        return navigation;
    }

    private static void tap(ShopNavigationActivity navigation, int id) {
        navigation.findViewById(id).performClick();
        // Every button that changes the route reloads the map, so each tap waits for that reload
        // before the test checks anything.
        loaded(navigation);
    }

    @Test
    public void withoutAPositionAPickedStartLeadsFloorByFloorToTheShop() {
        ShopNavigationActivity navigation = fromShop(5);
        // Before a route exists, only the shop's own floor is drawn.
        assertEquals(List.of("2F"), FloorMapTest.drawnFloors(navigation.pvsLayout));
        assertTrue(navigation.findViewById(R.id.btn_navi).isEnabled());

        tap(navigation, R.id.btn_navi);
        // The first tap asks for a start point, and with a start point to choose both floors
        // appear.
        assertEquals(1, navigation.naviState);
        assertEquals(List.of("1F", "2F"), FloorMapTest.drawnFloors(navigation.pvsLayout));
        // a tap on 1F at the map's point (150, 150) picks node 102
        ViewGroup floors = (ViewGroup) ((ViewGroup) navigation.pvsLayout.getChildAt(0)).getChildAt(0);
        ViewGroup firstFloor = (ViewGroup) floors.getChildAt(1);
        ImageView mapLayer = (ImageView) firstFloor.getChildAt(0);
        // The touch is scaled by the layer's size, so the test waits until the map image is set
        // and laid out with a real height.
        Host.await(() -> mapLayer.getDrawable() != null && mapLayer.getHeight() > 0);
        // Drawing the floors once into an offscreen bitmap makes them go through a draw pass
        // before the touch arrives.
        floors.draw(new Canvas(Bitmap.createBitmap(floors.getWidth(), floors.getHeight(), Bitmap.Config.ARGB_8888)));
        // This scales map coordinate 150 by the floor's width over 400. A floor 1080 px wide gives
        // 150 × 1080 / 400 = 405 px, used for both x and y.
        float at = 150f * firstFloor.getWidth() / 400f;
        // A DOWN at time 0 and an UP at time 100 at the same point make a single tap.
        firstFloor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at, at, 0));
        firstFloor.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, at, at, 0));
        Host.await(() -> PvsApi.INSTANCE.getSelectedPosition() != null);
        assertEquals(Integer.valueOf(102), PvsApi.INSTANCE.getSelectedPosition());

        tap(navigation, R.id.btn_navi);
        assertEquals(2, navigation.naviState);
        assertEquals(List.of("1F", "2F"), FloorMapTest.drawnFloors(navigation.pvsLayout));
        // No position is known in this test, so the location button only warns.
        navigation.findViewById(R.id.btn_location).performClick();
        assertEquals(navigation.getString(R.string.wrn_current_location), ShadowToast.getTextOfLatestToast());
        // A third tap on the route button closes the screen.
        tap(navigation, R.id.btn_navi);
        assertTrue(navigation.isFinishing());
    }

    /** The device stands on 2F at the map point (160, 150), next to node 203, while positioning runs. */
    private static void positioned() {
        // Fine location is granted before positioning starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // positioning starts once the indoor layer is ready, as the home screen starts it
        boolean[] started = new boolean[1];
        ((MyApplication) RuntimeEnvironment.getApplication()).whenInitialized(() -> {
            PvsApi.INSTANCE.startPositioning();
            started[0] = true;
        });
        Host.await(() -> started[0]);
        // One map unit is taken as 1e-5 degree of latitude. Longitude is divided by cos(35.69°) ≈
        // 0.812 so that both axes cover the same ground: 160 gives +0.0016° of latitude and 150
        // gives about +0.00185° of longitude, on floor 2.
        SdkInitializer.INSTANCE.setPosition(35.69 + 160 / 1e5, 139.70 + 150 / (Math.cos(Math.toRadians(35.69)) * 1e5), 2);
    }

    @Test
    public void aDetectedPositionStartsTheRouteToAFacilityAtOnce() {
        positioned();
        NewsDetailActivity toilet = Host.launch(NewsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewsDetailActivity.class).putExtra("extra.PARAM_1", 3).putExtra("extra.PARAM_3", 1));
        // The navigation button works only after the facility has loaded.
        Host.await(() -> toilet.facility != null);
        toilet.findViewById(R.id.btn_navigation).performClick();
        ShopNavigationActivity navigation = loaded((ShopNavigationActivity) Host.follow(toilet, true));
        // With a detected position, the location card is shown as soon as the map loads.
        assertEquals(View.VISIBLE, navigation.findViewById(R.id.card_location).getVisibility());

        tap(navigation, R.id.btn_barrier_free);
        assertTrue(navigation.barrierFree);
        tap(navigation, R.id.btn_navi);
        assertEquals(2, navigation.naviState);
        // The route starts on 2F, where the device stands, so that floor comes first.
        assertEquals(List.of("2F", "1F"), FloorMapTest.drawnFloors(navigation.pvsLayout));
        // Clearing earlier toasts makes the count below reflect only the location tap.
        ShadowToast.reset();
        navigation.findViewById(R.id.btn_location).performClick();
        // The location button does not warn while a position is known.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedRouteSearchStopsLoadingAndSaysSo() {
        positioned();
        ShopNavigationActivity navigation = fromShop(5);
        // The route failure is switched on only after the map has loaded, so only the route search
        // fails. finally switches it off again.
        MapServer.INSTANCE.setRouteFailing(true);
        try {
            tap(navigation, R.id.btn_navi);
        } finally {
            MapServer.INSTANCE.setRouteFailing(false);
        }
        // The message is formatted with the shop id, here 5.
        assertEquals(navigation.getString(R.string.err_invalid_shop_navigation_fmt, 5), Host.message(101));
    }

    @Test
    public void aShopThatIsNotOnTheMapSaysSoAndCloses() {
        // Shop 1 has no place on the map, so the screen opens an error dialog instead of a route.
        ShopNavigationActivity navigation = fromShop(1);
        assertEquals(navigation.getString(R.string.err_invalid_shop_navigation_fmt, 1),
                shadowOf(Host.dialog(101)).getMessage().toString());
        Host.press(101, DialogInterface.BUTTON_POSITIVE);
        assertTrue(navigation.isFinishing());
    }
}
