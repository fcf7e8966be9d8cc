/*
 * Drives the mall app's campaign screens through Robolectric against the servers that
 * Host.servers() sets up, with a fresh device account in mall 1 for each test. Helpers fetch
 * campaign, mall and shop data synchronously through CmsApi, launch a screen with one intent
 * extra, and type codes. Tests then click views and check which screen, dialog or text follows.
 * Dialogs are found and answered by numeric id, and positions are set through Host.fix, so the
 * tests rely on those ids and coordinates matching what the screens use.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.ShopData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.MallPagerAdapter;
import app.http.HttpResponse;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {

    @Rule
    public final TestName name = new TestName();

    /** A new device (its own account on the content stand-in) in mall 1, as the main screen leaves it. */
    @Before
    public void device() throws Exception {
        Host.servers();
        // The UUID carries the test method name, so each test gets its own account and things such
        // as stars, stamps or taken tickets do not carry over between tests.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("setting.term.UUID", "campaigns-" + name.getMethodName())
                .putInt("setting.mall.ID_MALL", 1).commit();
        ((MyApplication) RuntimeEnvironment.getApplication()).mallData = MallData.parseMall(get(r -> CmsApi.getMall(RuntimeEnvironment.getApplication(), 1, r, true)));
    }

    /**
     * Adapts any CmsApi call that takes a ResponseCallback, so get can run it and wait for the
     * reply.
     */
    interface Call {
        void send(app.http.HttpRequest.ResponseCallback reply);
    }

    /**
     * Blocks until the callback fires and returns the body text; the assertTrue fails the test if
     * no reply arrives, and the status is not checked, so an error body comes back as is.
     */
    static String get(Call call) {
        HttpResponse[] got = {null};
        call.send(r -> got[0] = r);
        assertTrue(Host.await(() -> got[0] != null));
        return got[0].getBodyText();
    }

    /**
     * Fetches and parses campaign id of mall 1. Announcement, code, poll and lucky-bag screens
     * take this object as extra.PARAM_1, while stamp, instant-win and ticket screens take a bare
     * id as extra.PARAM_2.
     */
    static CampaignData campaign(int id) {
        return CampaignData.parse(get(r -> CmsApi.getCampaign(RuntimeEnvironment.getApplication(), 1, id, r, true)));
    }

    static <T extends Activity> T open(Class<T> screen, String extra, java.io.Serializable value) {
        // A null extra builds a plain intent, which the end of the sold-out test uses to open
        // screens with no id at all.
        return Host.launch(screen, extra == null ? new Intent() : new Intent().putExtra(extra, value));
    }

    static void type(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_campaign_code)).setText(code);
        // Sets the code field and clicks send; the caller awaits the outcome.
        screen.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void theCampaignsTabOpensEachTypeOnItsScreen() {
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        main.pager.setCurrentItem(MallPagerAdapter.campaignTabIndex, false);
        // Waits until the campaign page has loaded at least eight items before walking the list.
        assertTrue(Host.await(() -> main.adapter.campaignPage != null && main.adapter.campaignPage.items.size() >= 8));
        // Maps each campaign id to the screen its cell must open; the LinkedHashMap keeps ids in
        // insertion order in the failure message at the end.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(201, CampaignDetailActivity.class);
        screens.put(203, CodeCampaignActivity.class);
        screens.put(204, CodeCampaign2Activity.class);
        screens.put(205, PollCampaignActivity.class);
        screens.put(206, LuckyBagDetailActivity.class);
        screens.put(207, StampCampaignActivity.class);
        screens.put(208, InstantWinActivity.class);
        RecyclerView list = main.adapter.campaignPage.rootView.findViewById(R.id.recyclerView);
        String ended = main.getString(R.string.lbl_event_closed);
        // Every cell is clicked, but only cells tagged with a CampaignData are checked. For
        // example, id 201 removes its entry and its click must start CampaignDetailActivity, while
        // an id not in the map gives expected null and its target is not checked.
        for (int i = 0; i < main.adapter.campaignPage.adapter.getItemCount(); i++) {
            View cell = Host.cell(list, i).findViewById(R.id.v_click_item);
            if (!(cell.getTag() instanceof CampaignData)) continue;
            // No listed campaign may show the closed-event label.
            assertNull(Host.find(cell, v -> v instanceof TextView && ended.contentEquals(((TextView) v).getText())));
            Class<?> expected = screens.remove(((CampaignData) cell.getTag()).getId());
            cell.performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so each pass reads
            // only what its own click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (expected != null) assertEquals(expected.getName(), next.getComponent().getClassName());
        }
        // Entries are removed on match, so any id left here never appeared in the list, and
        // printing the map names them.
        assertTrue(screens.toString(), screens.isEmpty());
    }

    @Test
    public void anAnnouncementShowsItsCouponsWhichStarAndOpen() {
        CampaignDetailActivity screen = open(CampaignDetailActivity.class, "extra.PARAM_1", campaign(201));
        assertTrue(Host.await(() -> !screen.coupons.isEmpty()));
        // 109 is the first coupon the server attaches to campaign 201.
        assertEquals(109, screen.coupons.get(0).getId());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View cell = Host.cell(list, 1);
        // The star is selected as soon as it is clicked, and the coupon detail opened from the
        // same cell then reports isFavorite.
        cell.findViewById(R.id.btn_favorite).performClick();
        assertTrue(cell.findViewById(R.id.btn_favorite).isSelected());
        cell.findViewById(R.id.v_click_item).performClick();
        CouponDetailActivity coupon = (CouponDetailActivity) Host.follow(screen, true);
        assertTrue(Host.await(() -> coupon.coupon != null));
        assertTrue(coupon.coupon.isFavorite());
    }

    @Test
    public void aCodeGivesAnExchangeTicketAfterAWrongCodeIsRefused() {
        CodeCampaignActivity screen = open(CodeCampaignActivity.class, "extra.PARAM_1", campaign(203));
        assertTrue(Host.await(() -> screen.findViewById(R.id.v_campaign_code).getVisibility() == View.VISIBLE));
        // Until a code is typed, the send button is disabled.
        assertFalse(screen.findViewById(R.id.btn_send).isEnabled());
        type(screen, "WRONG");
        // A refused code shows errorText and leaves the form open for another try.
        assertTrue(Host.await(() -> screen.errorText.getVisibility() == View.VISIBLE));
        type(screen, "TICKET1");
        // TICKET1 earns exchange ticket 403, reached through btn_coupon.
        assertTrue(Host.await(() -> screen.findViewById(R.id.btn_coupon).getVisibility() == View.VISIBLE));
        screen.findViewById(R.id.btn_coupon).performClick();
        Activity ticket = Host.follow(screen, true);
        assertTrue(ticket instanceof ExchangeTicketDetailActivity);
        assertEquals(403, ((ExchangeTicketDetailActivity) ticket).ticketId);
    }

    @Test
    public void aCodeGivesCouponsShownInTheGrid() {
        CodeCampaign2Activity screen = open(CodeCampaign2Activity.class, "extra.PARAM_1", campaign(204));
        assertTrue(Host.await(() -> screen.headerView.findViewById(R.id.v_campaign_code).getVisibility() == View.VISIBLE));
        type(screen, "COUPON2");
        assertTrue(Host.await(() -> screen.adapter.getItemCount() >= 3));
        assertTrue(Host.screenText(screen), Host.screenText(screen).contains("コード特典 しおり"));
        // A second, fresh screen for campaign 204 lists the same three or more items, so codes
        // already redeemed come back from the account and are not kept only in the first screen.
        CodeCampaign2Activity again = open(CodeCampaign2Activity.class, "extra.PARAM_1", campaign(204));
        assertTrue(Host.await(() -> again.adapter.getItemCount() >= 3));
    }

    @Test
    public void theCodeGateClosesOnTheRightCode() {
        // Campaign 202 opens a code gate: a wrong code keeps it open with an error, and the right
        // one finishes it with RESULT_OK for the opener.
        CodeInputActivity screen = open(CodeInputActivity.class, "extra.PARAM_1", campaign(202));
        type(screen, "NOPE");
        assertTrue(Host.await(() -> screen.errorText.getVisibility() == View.VISIBLE));
        assertFalse(screen.isFinishing());
        type(screen, "MALL2024");
        assertTrue(Host.await(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aPollSendsOnceAllIsAnsweredThenShowsTheCounts() {
        PollCampaignActivity screen = open(PollCampaignActivity.class, "extra.PARAM_1", campaign(205));
        assertTrue(Host.await(() -> screen.adapter.getItemCount() > 4));
        RecyclerView list = screen.recyclerView;
        int answered = 0;
        // Answers two questions. After clicking the option at cell k, i += 1 plus the loop's i++
        // moves the search on to cell k + 2, skipping the cell right after the chosen one; cells
        // without rb_select are passed over.
        for (int i = 0; i < screen.adapter.getItemCount() && answered < 2; i++) {
            RadioButton option = Host.cell(list, i).findViewById(R.id.rb_select);
            if (option == null) continue;
            // okButton must stay disabled until both answers are in, and this is checked before
            // each click.
            assertFalse(screen.okButton.isEnabled());
            option.performClick();
            answered++;
            i += 1;
        }
        assertTrue(screen.okButton.isEnabled());
        screen.okButton.performClick();
        // After sending, the screen shows countView with the result counts and stops refreshing.
        assertTrue(Host.await(() -> screen.countView.getVisibility() == View.VISIBLE && !screen.swipeLayout.isRefreshing()
                && Host.screenText(screen).contains("夏")));
        // Cell 2 now carries the rate view v_rate1, and a count of 7 appears on screen.
        assertNotNull(Host.cell(list, 2).findViewById(R.id.v_rate1));
        assertTrue(Host.screenText(screen), Host.screenText(screen).contains("7"));
    }

    @Test
    public void aScannedQrAddsAStampAndShowsIt() {
        StampCampaignActivity screen = open(StampCampaignActivity.class, "extra.PARAM_2", 207);
        assertTrue(Host.await(() -> screen.stampCard != null));
        // The stamp button starts QrPortraitActivity. A QR for this campaign, 207, then brings
        // dialog 881, while one naming campaign 999 brings dialog 901.
        screen.stampButton.performClick();
        Intent scanner = Host.scan(screen, "mallapp://malls/1/stamp_card_campaigns/207/qr_stamp/qr-2");
        assertEquals(QrPortraitActivity.class.getName(), scanner.getComponent().getClassName());
        assertTrue(Host.await(() -> app.util.DialogHelper.findDialog(881) != null));
        screen.stampButton.performClick();
        Host.scan(screen, "mallapp://malls/1/stamp_card_campaigns/999/qr_stamp/qr-3");
        assertTrue(Host.await(() -> app.util.DialogHelper.findDialog(901) != null));
    }

    @Test
    public void aScanAfterAReloadOfTheCardThatCannotBeReadAddsAStamp() throws Exception {
        StampCampaignActivity screen = open(StampCampaignActivity.class, "extra.PARAM_2", 207);
        assertTrue(Host.await(() -> screen.stampCard != null));
        for (String qr : new String[]{"qr-1", "qr-2"}) {  // the third stamp brings a prize
            screen.stampButton.performClick();
            Host.scan(screen, "mallapp://malls/1/stamp_card_campaigns/207/qr_stamp/" + qr);
            // Each scan waits until stampButton is enabled again before the next click.
            assertTrue(Host.await(screen.stampButton::isEnabled));
        }
        // The prize list opens, and tap clicks the first cell tagged with a coupon.
        screen.showPrizeButton.performClick();
        tap(screen.recyclerView, R.id.v_click_item, com.ellerel.aeonmall.xapp.models.CouponData.class);
        CouponDetailActivity coupon = (CouponDetailActivity) Host.follow(screen, true);
        assertTrue(Host.await(() -> coupon.coupon != null));
        coupon.findViewById(R.id.btn_favorite).performClick();
        coupon.onBackPressed();
        // garbleOnce makes the next fetch of this card unreadable, so when the coupon screen hands
        // back and the stamp screen reloads, stampCard ends up null.
        Host.servers().garbleOnce("/stamp_card_campaigns/207");
        Host.handBack(screen, coupon);
        assertTrue(Host.await(() -> screen.stampCard == null));
        screen.onBackPressed();
        // Even with no card loaded, a later scan of qr-3 still adds a stamp, and acquiredStamps
        // ends with one entry.
        screen.stampButton.performClick();
        Host.scan(screen, "mallapp://malls/1/stamp_card_campaigns/207/qr_stamp/qr-3");
        assertTrue(Host.await(() -> screen.acquiredStamps.size() == 1));
    }

    @Test
    public void anInstantWinDrawsAndOpensItsPrize() {
        InstantWinActivity screen = open(InstantWinActivity.class, "extra.PARAM_2", 208);
        assertTrue(Host.await(() -> screen.campaign != null && screen.findViewById(R.id.btn_use).getVisibility() == View.VISIBLE));
        screen.findViewById(R.id.btn_use).performClick();
        assertTrue(Host.await(() -> screen.drawResult != null));
        // A draw of rank 0 has no prize, so there is nothing to open and the test ends here.
        if (screen.drawResult.getRank() == 0) return;
        screen.findViewById(R.id.btn_use).performClick();
        Activity prize = Host.follow(screen, true);
        // isCouponPrizable decides whether the prize opens a coupon detail or a voucher detail.
        assertTrue(String.valueOf(prize), screen.drawResult.isCouponPrizable() ? prize instanceof CouponDetailActivity : prize instanceof VoucherDetailActivity);
    }

    @Test
    public void aMallLuckyBagListsItsTicketsAndAShopListsItsOwn() {
        LuckyBagDetailActivity bag = open(LuckyBagDetailActivity.class, "extra.PARAM_1", campaign(206));
        assertTrue(Host.await(() -> Host.screenText(bag).contains("福袋 パン")));

        ShopData shop = ShopData.parseShop(get(r -> CmsApi.getShop(RuntimeEnvironment.getApplication(), 1, 1, r, true)));
        // The same bag campaign seen through shop 1 (shop as extra.PARAM_1, campaign id 206 as
        // extra.PARAM_2) lists that shop's own tickets.
        ExchangeTicketListActivity list = Host.launch(ExchangeTicketListActivity.class,
                new Intent().putExtra("extra.PARAM_1", shop).putExtra("extra.PARAM_2", 206));
        assertTrue(Host.await(() -> Host.screenText(list).contains("福袋 ファッション")));
        assertTrue(Host.screenText(list).contains("ブルーライン"));
    }

    @Test
    public void aTicketIsAppliedForThenUsed() {
        // Ticket 413 first needs an application, confirmed on dialog 501, after which the screen
        // finishes with RESULT_OK.
        ExchangeTicketDetailActivity ticket = open(ExchangeTicketDetailActivity.class, "extra.PARAM_2", 413);
        assertTrue(Host.await(() -> ticket.ticket != null));
        ticket.useButton.performClick();
        Host.press(501, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.await(ticket::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(ticket).getResultCode());

        // Opened again, the ticket now held goes straight to use through dialog 502.
        ExchangeTicketDetailActivity owned = open(ExchangeTicketDetailActivity.class, "extra.PARAM_2", 413);
        assertTrue(Host.await(() -> owned.ticket != null));
        owned.useButton.performClick();
        Host.press(502, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.await(owned::isFinishing));
    }

    @Test
    public void aTicketSoldOutMeanwhileClosesAndANegativeIdClosesAtOnce() {
        ExchangeTicketDetailActivity ticket = open(ExchangeTicketDetailActivity.class, "extra.PARAM_2", 401);
        assertTrue(Host.await(() -> ticket.ticket != null));
        // another shopper takes the last one
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String me = prefs.getString("setting.term.UUID", null);
        // Switching the UUID and dropping the stored token makes the next CmsApi call sign in as a
        // second device, which takes the last of ticket 401. The original UUID is then restored
        // and the token dropped again, so the screen's own calls sign in as the first device.
        prefs.edit().putString("setting.term.UUID", me + "-other").remove("api.auth.TOKEN").commit();
        get(r -> CmsApi.postExchangeTicketTake(RuntimeEnvironment.getApplication(), 1, 401, r, true));
        prefs.edit().putString("setting.term.UUID", me).remove("api.auth.TOKEN").commit();

        // The use attempt passes dialog 501, and the sold-out reply then shows dialog 800, whose
        // OK leaves the screen finishing.
        ticket.useButton.performClick();
        Host.press(501, DialogInterface.BUTTON_POSITIVE);
        Host.press(800, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ticket.isFinishing());

        // With no id extra, both screens finish during launch.
        assertTrue(open(ExchangeTicketDetailActivity.class, null, null).isFinishing());
        assertTrue(open(LuckyBagDetailActivity.class, null, null).isFinishing());
    }

    /** Taps the first cell of the list whose view `id` carries a tag of this type. */
    static void tap(RecyclerView list, int id, Class<?> tag) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = Host.cell(list, i).findViewById(id);
            if (v != null && tag.isInstance(v.getTag())) {
                v.performClick();
                return;
            }
        }
        // If no cell matches, the test fails with the tag type's simple name.
        throw new AssertionError("no " + tag.getSimpleName());
    }

    @Test
    public void theInMallChecksResumeFromSettingsRefuseAFixOutsideAndGoOnInside() {
        // Permissions are granted but both providers are off, so the ticket's in-mall check must
        // first send the user to location settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE));
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ExchangeTicketDetailActivity ticket = open(ExchangeTicketDetailActivity.class, "extra.PARAM_2", 411);
        assertTrue(Host.await(() -> ticket.ticket != null));
        ticket.useButton.performClick();
        Host.press(501, DialogInterface.BUTTON_POSITIVE);
        // Dialog 801 leads to startActivityForResult with ACTION_LOCATION_SOURCE_SETTINGS.
        Host.press(801, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(ticket).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A cancelled result, arriving with GPS now on, resumes the check instead of closing the
        // screen. The position near mall 1 then lets the ticket finish with RESULT_OK.
        shadowOf(ticket).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertFalse(ticket.isFinishing());
        Host.fix(35.632, 139.78);  // about 220 m from mall 1
        assertTrue(Host.await(ticket::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(ticket).getResultCode());

        InstantWinActivity draw = open(InstantWinActivity.class, "extra.PARAM_2", 212);
        assertTrue(Host.await(() -> draw.campaign != null && draw.findViewById(R.id.btn_use).getVisibility() == View.VISIBLE));
        // A position outside the mall refuses the draw with msg_campaign_in_mall on dialog -1 and
        // leaves drawResult null; a position inside then lets the draw through.
        Host.fix(35.64, 139.78);  // about 1.1 km
        draw.findViewById(R.id.btn_use).performClick();
        assertEquals(draw.getString(R.string.msg_campaign_in_mall), Host.message(-1));
        Host.press(-1, DialogInterface.BUTTON_POSITIVE);
        assertNull(draw.drawResult);
        Host.fix(35.632, 139.78);
        draw.findViewById(R.id.btn_use).performClick();
        assertTrue(Host.await(() -> draw.drawResult != null));
    }

    @Test
    public void aShopBagListsShopsByCategoryWhoseStarredTicketsShowAsFavourites() {
        LuckyBagDetailActivity bag = open(LuckyBagDetailActivity.class, "extra.PARAM_1", campaign(209));
        assertTrue(Host.await(() -> !bag.ticketList.isEmpty()));
        // Entries with negative ids are category rows.
        assertTrue(bag.ticketList.get(0).getId() < 0);  // a category row first
        tap(bag.recyclerView, R.id.v_click_item, ShopData.class);
        ExchangeTicketListActivity shop = (ExchangeTicketListActivity) Host.follow(bag, true);
        assertTrue(Host.await(() -> Host.screenText(shop).contains("福袋 キッチン")));
        // Starring a ticket in the shop list is kept by the server: the favourites call for bag
        // 209 soon lists 414, and the bag's second tab shows it.
        tap(shop.recyclerView, R.id.btn_favorite, com.ellerel.aeonmall.xapp.models.ExchangeTicketData.class);
        assertTrue(Host.await(() -> get(r -> CmsApi.getFavoriteLuckyBagExchangeTickets(shop, 1, 209, r, true)).contains("414")));
        ((RadioButton) bag.findViewById(R.id.btn_tab2)).setChecked(true);
        assertTrue(Host.await(() -> Host.screenText(bag).contains("福袋 キッチン")));
    }

    @Test
    public void aShopBagWhoseCategoryHoldsANullShopListsItsShops() throws Exception {
        // The server flag puts a null shop into a category. It is reset in finally, so later tests
        // get the normal list even when an assertion fails.
        Host.servers().setNullLuckyBagShop(true);
        try {
            LuckyBagDetailActivity bag = open(LuckyBagDetailActivity.class, "extra.PARAM_1", campaign(209));
            assertTrue(Host.await(() -> bag.ticketList.contains(null) && Host.screenText(bag).contains("キッチン港")));
            View empty = Host.cell(bag.recyclerView, bag.ticketList.indexOf(null) + 1);  // scrolled down to it, below the header
            // The null entry renders as a row with an empty name.
            assertEquals("", ((TextView) empty.findViewById(R.id.tv_name)).getText().toString());
        } finally {
            Host.servers().setNullLuckyBagShop(false);
        }
    }

    @Test
    public void aSoldOutCodeCampaignShowsSoldOutAndNoForm() {
        CodeCampaignActivity screen = open(CodeCampaignActivity.class, "extra.PARAM_1", campaign(210));
        // Sold-out campaign 210 shows tv_sold_out and hides the code form.
        assertTrue(Host.await(() -> screen.findViewById(R.id.tv_sold_out).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.v_campaign_code).getVisibility());
        type(screen, "TOWEL1");  // a code sent all the same is refused as sold out
        assertTrue(Host.await(() -> screen.errorText.getVisibility() == View.VISIBLE));
        // The refusal uses the err_campaign_sold_out text.
        assertEquals(screen.getString(R.string.err_campaign_sold_out), screen.errorText.getText().toString());
    }
}
