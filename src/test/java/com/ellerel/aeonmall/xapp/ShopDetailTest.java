/*
 * Robolectric tests of the shop detail screen with mall 1 selected on the test servers. Each test
 * opens a shop by id and waits out the refresh. The list shows a header row, then the shop's news
 * or, when it has none, its coupons, and it loads another page when scrolled to its end. Stars are
 * checked on screen and again after the shop is reopened, and the result left behind by going back
 * tells whether a coupon's star changed.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CouponData;
import com.ellerel.aeonmall.xapp.models.ShopNewsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.item.CouponItem;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {

    @Before
    public void setUp() throws Exception {
        Host.servers();
        Host.selectMall(1);
    }

    /**
     * The shop id travels in the extra "extra.PARAM_2". Waiting for the refresh indicator to stop
     * lets the first page arrive before any assertion reads the list.
     */
    private static ShopDetailActivity open(int shopId) {
        ShopDetailActivity shop = Host.launch(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("extra.PARAM_2", shopId));
        Host.await(() -> !shop.swipeRefresh.isRefreshing());
        return shop;
    }

    /** The list's rows laid out in a short window and scrolled to its end, as the user does. */
    private static List<View> scrolled(ShopDetailActivity shop) {
        // A window only 200 px tall puts the end of the list within reach, so the large scroll
        // below hits it and starts loading the next page.
        shop.recyclerView.layout(0, 0, 1080, 200);
        shop.recyclerView.scrollBy(0, 100000);
        Host.await(() -> !shop.swipeRefresh.isRefreshing());
        // The list is laid out again 5000 px tall so that every loaded row, the header included,
        // is a child and can be collected.
        shop.recyclerView.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < shop.recyclerView.getChildCount(); i++) rows.add(shop.recyclerView.getChildAt(i));
        return rows;
    }

    private static List<String> titles(ShopDetailActivity shop) {
        List<String> titles = new ArrayList<>();
        // Each item is taken to be either ShopNewsData or CouponData; any other CouponItem would
        // fail the cast.
        for (CouponItem item : shop.items) {
            titles.add(item instanceof ShopNewsData ? ((ShopNewsData) item).getTitle() : ((CouponData) item).getTitle());
        }
        return titles;
    }

    @Test
    public void theHeaderThenTheShopsNewsPageByPage() throws Exception {
        // With one item per page, the first load shows one news title and the scroll adds the
        // second: one title, then two.
        Host.servers().setMaxPerPage(1);
        try {
            ShopDetailActivity shop = open(1);
            assertEquals(List.of("冬物入荷"), titles(shop));
            scrolled(shop);
            assertEquals(List.of("冬物入荷", "ポイント2倍デー"), titles(shop));
        } finally {
            // This is restored in finally so that a failed assertion does not leave one-item pages
            // in place for the rest of the test.
            Host.servers().setMaxPerPage(0);
        }
        ShopDetailActivity shop = open(1);
        // After the scroll, child 0 is the header row, which carries the shop's name, category,
        // hours and telephone.
        View header = scrolled(shop).get(0);
        assertEquals("ブルーライン", ((TextView) header.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("ファッション", ((TextView) header.findViewById(R.id.tv_category)).getText().toString());
        assertEquals("10:00〜21:00", ((TextView) header.findViewById(R.id.tv_business_time)).getText().toString());
        assertEquals("03-0000-0001", ((TextView) header.findViewById(R.id.tv_telephone)).getText().toString());

        header.findViewById(R.id.btn_favorite).performClick();
        assertTrue(header.findViewById(R.id.btn_favorite).isSelected());
        shop.findViewById(R.id.btn_back).performClick();
        // only a coupon's star is reported: the caller reloads its coupons
        assertEquals(Activity.RESULT_CANCELED, shadowOf(shop).getResultCode());
        // A freshly opened screen for the same shop reads the star back from the server.
        assertTrue(open(1).shop.isFavorite());
    }

    @Test
    public void aShopWithoutNewsListsItsCouponsAndBackReportsAStarredOne() {
        ShopDetailActivity shop = open(5);
        List<View> rows = scrolled(shop);
        assertEquals(List.of("ドリンク半額"), titles(shop));

        // Row 0 is the header, so row 1 is the shop's only coupon.
        View star = rows.get(1).findViewById(R.id.btn_favorite);
        star.performClick();
        assertTrue(star.isSelected());
        shop.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        assertTrue(((CouponData) open(5).items.get(0)).isFavorite());
    }

    @Test
    public void aShopTheServerDoesNotKnowSaysSoAndCloses() {
        ShopDetailActivity shop = open(999);
        assertTrue(shop.isFinishing());
        assertEquals(shop.getString(R.string.err_invalid_shop), ShadowToast.getTextOfLatestToast());
    }
}
