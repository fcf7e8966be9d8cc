/*
 * Opens the news detail screen for mall 1 with a kind and an id, waits for it to load, and checks
 * what each kind shows and starts. As these tests use them, kind 0 is shop news, 1 an event, 3 a
 * facility and 4 an entertainment. Shop news leads to the shop detail and its route, the other
 * kinds fill their own fields, and an unknown id closes the screen with a toast.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.FacilityData;
import com.ellerel.aeonmall.xapp.models.ShopData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    @Before
    public void setUp() throws Exception {
        Host.servers();
        Host.selectMall(1);
    }

    private static NewsDetailActivity open(int kind, int id) {
        NewsDetailActivity news = Host.launch(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                        .putExtra("extra.PARAM_1", kind).putExtra("extra.PARAM_3", id));
        // The swipe layout stops refreshing once the item has loaded, so the assertions see the
        // filled views.
        Host.await(() -> !news.swipeLayout.isRefreshing());
        return news;
    }

    private static Intent started(Activity from) {
        // Each call takes the next started intent, so the screens started by two clicks are
        // checked in the order they were started.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void shopNewsLeadsToItsShopAndTheRouteToIt() {
        NewsDetailActivity news = open(0, 1);
        assertEquals("冬物入荷", news.titleView.getText().toString());
        assertEquals("ブルーライン", news.nameView.getText().toString());

        news.findViewById(R.id.btn_detail).performClick();
        Intent detail = started(news);
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the shop id as an int, while the route screen below receives
        // the whole shop object.
        assertEquals(1, detail.getIntExtra("extra.PARAM_2", -1));
        news.findViewById(R.id.btn_navigation).performClick();
        Intent route = started(news);
        assertEquals(ShopNavigationActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(1, ((ShopData) route.getSerializableExtra("extra.PARAM_2")).getId());
    }

    @Test
    public void eventsEntertainmentsAndFacilitiesShowTheirDetail() {
        NewsDetailActivity event = open(1, 1);
        assertEquals("クリスマスコンサート", event.titleView.getText().toString());
        assertEquals("1F センターコート", event.venuesView.getText().toString());
        assertEquals("11:00〜17:00", event.timeView.getText().toString());

        NewsDetailActivity fun = open(4, 2);
        assertEquals("ゲームセンター", fun.titleView.getText().toString());
        assertEquals("ゲームセンターのご案内", fun.commentView.getText().toString().trim());
        assertEquals("https://mall.example/entertainment/2", fun.url);

        NewsDetailActivity facility = open(3, 2);
        assertEquals("授乳室", facility.nameView.getText().toString());
        assertEquals("2F 中央", facility.placeView.getText().toString());
        assertTrue(facility.findViewById(R.id.btn_navigation).isEnabled());
        facility.findViewById(R.id.btn_navigation).performClick();
        Intent route = started(facility);
        // The facility route gets 2 as PARAM_1, and the facility itself with id 2 as PARAM_2.
        assertEquals(2, route.getIntExtra("extra.PARAM_1", -1));
        assertEquals(2, ((FacilityData) route.getSerializableExtra("extra.PARAM_2")).getId());
    }

    @Test
    public void anItemTheServerDoesNotKnowSaysSoAndCloses() {
        // Event id 99 is absent from the stub data, so the screen finishes as soon as it opens and
        // toasts the invalid-news message.
        NewsDetailActivity news = open(1, 99);
        assertTrue(news.isFinishing());
        assertEquals(news.getString(R.string.err_invalid_news), ShadowToast.getTextOfLatestToast());
    }
}
