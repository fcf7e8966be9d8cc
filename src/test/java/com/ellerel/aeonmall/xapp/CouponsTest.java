/*
 * Exercises the main screen's coupon tab and the coupon, voucher and barcode detail screens
 * through Robolectric, each test on a fresh device account set to mall 1. Tests read presenter and
 * activity fields such as items, visibleItems, coupon and endTimeMillis after Host.await, click
 * views, and answer numbered dialogs with Host.press. Stars are checked against the server by
 * reloading. Time-driven behaviour is checked through the countdown fields and clock broadcasts.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CouponData;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;
import com.ellerel.aeonmall.xapp.models.VoucherData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.adapter.MallPagerAdapter;
import app.item.CouponItem;
import app.ui.WaonPointStatusCallback;
import host.Host;
import jp.co.alnevan.waonpoint.wpsdk.model.PointInfo;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Rule
    public final TestName name = new TestName();

    /** A new device (its own account on the content stand-in) that has chosen mall 1. */
    @Before
    public void device() throws Exception {
        Host.servers();
        // The per-test UUID gives each test its own account, so stars and used coupons start
        // empty.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("setting.term.UUID", "coupons-" + name.getMethodName())
                .putInt("setting.mall.ID_MALL", 1).commit();
    }

    /**
     * Marks mall 1 as a favourite and waits for any reply; the status is not checked.
     */
    static void favouriteMall() {
        boolean[] done = {false};
        CmsApi.postMallFavorite(RuntimeEnvironment.getApplication(), 1, r -> done[0] = true, true);
        assertTrue(Host.await(() -> done[0]));
    }

    @Test
    public void couponTabListsVouchersTicketsThenCouponsWithTabsAndStars() {
        favouriteMall();
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        main.pager.setCurrentItem(MallPagerAdapter.couponTabIndex, false);
        assertTrue(Host.await(() -> main.adapter.couponPage != null && !main.adapter.couponPage.swipeRefresh.isRefreshing()
                && main.adapter.couponPage.items.stream().anyMatch(i -> i instanceof CouponData)));
        CouponListPresenter page = main.adapter.couponPage;
        List<String> kinds = new ArrayList<>();
        // Collapses runs of the same item class. For example, Voucher, Voucher, Ticket, Coupon,
        // Coupon gives [VoucherData, ExchangeTicketData, CouponData], so the assertion checks the
        // order of the groups and that no class appears in two separate runs, not the group sizes.
        for (CouponItem item : page.items) {
            String kind = item.getClass().getSimpleName();
            if (kinds.isEmpty() || !kinds.get(kinds.size() - 1).equals(kind)) kinds.add(kind);
        }
        assertEquals(List.of("VoucherData", "ExchangeTicketData", "CouponData"), kinds);

        // one tab per tag found on the coupons; "新着" (tag 2) shows only its coupons
        RadioButton tagTab = page.selectorGroup.findViewWithTag(2);
        assertNotNull(tagTab);
        tagTab.performClick();
        assertFalse(page.visibleItems.isEmpty());
        for (CouponItem item : page.visibleItems) assertTrue(((CouponData) item).hasTagId(2));
        // favourites: no coupon starred yet, so only vouchers and tickets
        ((RadioButton) page.selectorGroup.findViewById(R.id.btn_tab2)).performClick();
        for (CouponItem item : page.visibleItems) assertFalse(item instanceof CouponData);

        // all: a coupon's star flips at once and is kept by the server
        ((RadioButton) page.selectorGroup.findViewById(R.id.btn_tab1)).performClick();
        // The first coupon's position in visibleItems is used as its cell index in the list.
        int at = page.visibleItems.indexOf(page.items.stream().filter(i -> i instanceof CouponData).findFirst().get());
        CouponData coupon = (CouponData) page.visibleItems.get(at);
        RecyclerView list = page.rootView.findViewById(R.id.recyclerView);
        View star = Host.cell(list, at).findViewById(R.id.btn_favorite);
        star.performClick();
        assertTrue(star.isSelected());
        ((RadioButton) page.selectorGroup.findViewById(R.id.btn_tab2)).performClick();
        // The favourites tab is reloaded from the server, so the starred coupon appearing there
        // shows the server kept the star, and emptyText stays blank.
        page.reload(false);
        assertTrue(Host.await(() -> !page.swipeRefresh.isRefreshing()
                && page.visibleItems.stream().anyMatch(i -> i instanceof CouponData && i.getId() == coupon.getId())));
        assertEquals(0, page.emptyText.getText().length());

        // a cell opens its detail
        ((RadioButton) page.selectorGroup.findViewById(R.id.btn_tab1)).performClick();
        int ticket = page.visibleItems.indexOf(page.items.stream().filter(i -> i instanceof ExchangeTicketData).findFirst().get());
        // A ticket cell opens ExchangeTicketDetailActivity.
        Host.cell(list, ticket).performClick();
        Activity detail = Host.follow(main, true);
        assertTrue(detail instanceof ExchangeTicketDetailActivity);
    }

    @Test
    public void aPointCardCouponWearsTheWaonMaskOnlyWhileThePointCardIsLoggedIn() {
        boolean[] linked = {false};
        CmsApi.postWaonLinkWithMall(RuntimeEnvironment.getApplication(), 1, r -> linked[0] = true, true);
        assertTrue(Host.await(() -> linked[0]));
        // After linking WAON for mall 1, the tab must show a coupon whose hasWpLinkageTag is true.
        Predicate<CouponItem> waon = i -> i instanceof CouponData && ((CouponData) i).hasWpLinkageTag();
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        main.pager.setCurrentItem(MallPagerAdapter.couponTabIndex, false);
        assertTrue(Host.await(() -> main.adapter.couponPage != null && !main.adapter.couponPage.swipeRefresh.isRefreshing()
                && main.adapter.couponPage.visibleItems.stream().anyMatch(waon)));
        CouponListPresenter page = main.adapter.couponPage;
        int at = page.visibleItems.indexOf(page.visibleItems.stream().filter(waon).findFirst().get());
        RecyclerView list = page.rootView.findViewById(R.id.recyclerView);

        // the point card answers with the points (logged in), then refuses the member (logged out)
        WaonPointStatusCallback points = new WaonPointStatusCallback((MyApplication) main.getApplication());
        points.onSuccess(new PointInfo(120));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView mask = Host.cell(list, at).findViewById(R.id.iv_coupon_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(R.mipmap.mask_waon, shadowOf(mask.getDrawable()).getCreatedFromResId());

        points.onMemberAuthenticationFailure("");
        shadowOf(Looper.getMainLooper()).idle();
        ImageView after = Host.cell(list, at).findViewById(R.id.iv_coupon_mask);
        // After logout, the mask is either hidden or shows a drawable other than mask_waon.
        assertFalse(after.getVisibility() == View.VISIBLE && shadowOf(after.getDrawable()).getCreatedFromResId() == R.mipmap.mask_waon);
    }

    @Test
    public void couponDetailShowsItsShopUsesWithACountdownAndCloses() {
        CouponDetailActivity detail = Host.launch(CouponDetailActivity.class, new Intent().putExtra("extra.PARAM_2", 101));
        assertTrue(Host.await(() -> detail.coupon != null));
        assertTrue(Host.screenText(detail), Host.screenText(detail).contains("ブルーライン"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.buttons).getVisibility());

        // Use goes through confirmation dialog 801 and starts a countdown.
        detail.findViewById(R.id.btn_use_coupon).performClick();
        Host.press(801, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.await(() -> detail.endTimeMillis != 0));
        // Adding serverTimeOffset to the device clock gives the server's current time, which is
        // taken from endTimeMillis. Right after use, between nine and ten minutes remain, so the
        // counter reads 10:00 or 09:50 to 09:59.
        long left = detail.endTimeMillis - System.currentTimeMillis() - detail.serverTimeOffset;
        assertTrue("left " + left, left > 9 * 60_000 && left <= 10 * 60_000);
        assertTrue(detail.countDownText.getText().toString().matches("(10:00|09:5\\d)"));

        // Closing goes through dialog 803 and returns RESULT_OK.
        detail.findViewById(R.id.btn_close_coupon).performClick();
        Host.press(803, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.await(detail::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void voucherDetailOpensItsBarcodeWhichCountsDownAndCloses() {
        VoucherDetailActivity detail = Host.launch(VoucherDetailActivity.class, new Intent().putExtra("extra.PARAM_2", 301));
        assertTrue(Host.await(() -> detail.voucher != null && detail.findViewById(R.id.btn_use_coupon).isEnabled()));
        assertTrue(Host.screenText(detail), Host.screenText(detail).contains("おつりは出ません"));
        detail.findViewById(R.id.btn_use_coupon).performClick();
        // Dialog 802 confirms use and opens the barcode screen.
        Host.press(802, DialogInterface.BUTTON_POSITIVE);
        VoucherBarcodeActivity barcode = (VoucherBarcodeActivity) Host.follow(detail, true);

        assertTrue(Host.await(() -> barcode.barcodeBitmap != null && barcode.expiresAt != 0));
        // The eight slot views must read exactly these values, blank slots included.
        String[] slots = {"9900", "0000", "0030", "1", "", "", "", ""};
        for (int i = 0; i < 8; i++) {
            assertEquals(slots[i], ((TextView) barcode.findViewById(barcode.barcodeViewIds[i])).getText().toString());
        }
        // A column through the middle of the bitmap must hold some pure black pixels but not only
        // black ones, which shows that bars were drawn.
        int width = barcode.barcodeBitmap.getWidth();
        int dark = 0;
        for (int y = 0; y < barcode.barcodeBitmap.getHeight(); y++) {
            if (barcode.barcodeBitmap.getPixel(width / 2, y) == 0xFF000000) dark++;
        }
        assertTrue(dark > 0 && dark < barcode.barcodeBitmap.getHeight());
        // The barcode screen counts down from fifteen minutes.
        assertTrue(barcode.countDownText.getText().toString().matches("(15:00|14:5\\d)"));

        barcode.findViewById(R.id.btn_close_coupon).performClick();
        // Dialog 907 confirms closing, and handing the result back to the voucher detail finishes
        // it too.
        Host.press(907, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.await(barcode::isFinishing));
        Host.handBack(detail, barcode);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aClockChangeClosesTheCouponAndTheBarcodeAndNoVoucherClosesTheBarcode() {
        CouponDetailActivity detail = Host.launch(CouponDetailActivity.class, new Intent().putExtra("extra.PARAM_2", 102));
        assertTrue(Host.await(() -> detail.coupon != null));
        // ACTION_TIME_CHANGED closes an open coupon detail once the main looper has run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());

        VoucherBarcodeActivity barcode = Host.launch(VoucherBarcodeActivity.class, new Intent().putExtra("extra.PARAM_1",
                VoucherData.parseVoucher("{\"data\":{\"id\":301,\"barcode_data\":\"9900000000301\"}}")));
        // ACTION_TIMEZONE_CHANGED closes the barcode screen in the same way.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(barcode.isFinishing());

        // Without a voucher extra, the barcode screen finishes during setup; destroy then ends the
        // controller's lifecycle.
        ActivityController<VoucherBarcodeActivity> none = Robolectric.buildActivity(VoucherBarcodeActivity.class, new Intent()).setup();
        assertTrue(none.get().isFinishing());
        none.destroy();
    }
}
