/*
 * Drives the main screen against the test servers. open() seeds the preferences of a device that
 * has started before, with mall 1 and its code, then launches MainActivity and waits for the mall
 * data, and every test begins from it. The tests cover the tabs and the back button, the mall load
 * error, the version check, notices and the review prompt, the app's links, the shops tab with
 * paging, favourites and keyword search, the home timeline's paging, and the home tab's sheet,
 * buttons and mall switching.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter.MallPagerAdapter;
import com.ellerel.aeonmall.xapp.models.CategoryItem;
import com.ellerel.aeonmall.xapp.models.ShopData;
import app.settings.SettingsStore;
import app.util.DialogHelper;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Default shared preferences of the test application, where the app's settings keys such as
     * setting.term.UUID and review.STATUS are read and written below.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The main screen of a device that has started before and chose mall 1, once the mall has loaded. */
    static MainActivity open() throws Exception {
        Host.servers();
        Context context = RuntimeEnvironment.getApplication();
        // Seeds only when no device id is stored yet, so a later open() in the same test keeps the
        // preferences the test has changed since, such as the skipped version or the review
        // status.
        if (prefs().getString("setting.term.UUID", null) == null) {
            prefs().edit().putString("setting.term.UUID", java.util.UUID.randomUUID().toString()).commit();
            SettingsStore.setSelectedMallId(context, 1);
            SettingsStore.setMallCode(context, 1, "MB01");
        }
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        // Callers can rely on app.mallData being set, because the tabs and header read it.
        assertTrue(Host.await(() -> main.app.mallData != null));
        return main;
    }

    /** Header, tabs each showing the chosen mall's items, and back: Home first, then quit. */
    @Test
    public void headerTabsAndBack() throws Exception {
        MainActivity main = open();
        assertEquals(MallPagerAdapter.homeTabIndex, main.pager.getCurrentItem());
        // One expected string per indicator, in tab order. The array's length also sets how many
        // tabs are walked, and the pager's index must match the tapped indicator's position.
        String[] shown = {"海岸1-1-1", "ファッション", "よこはま北モール", "お買物券 500円", "ランチ応援キャンペーン", "ゲームセンター", "クリスマスコンサート"};
        for (int tab = 0; tab < shown.length; tab++) {
            main.indicatorGroup.getChildAt(tab).performClick();
            String expected = shown[tab];
            assertTrue(expected, Host.await(() -> Host.screenText(main).contains(expected)));
            assertEquals(tab, main.pager.getCurrentItem());
        }
        // back from the WAON barcode with a coupon: the coupons tab, its indicator scrolled into view
        main.onActivityResult(126, android.app.Activity.RESULT_OK, null);
        // Runs the main looper's queued work for a second of virtual time, so the tab switch
        // posted by onActivityResult has happened.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // computeScroll applies the position of any scroll in progress, so getScrollX reads where
        // the indicator strip has settled.
        main.indicatorScroll.computeScroll();
        assertEquals(MallPagerAdapter.couponTabIndex, main.pager.getCurrentItem());
        // Centres the coupon indicator on screen. For example, with couponTabIndex 3,
        // indicatorSpan 200 and screenWidth 1080 the expected offset is 600 - (1080 - 200) / 2 =
        // 600 - 440 = 160, which leaves 440 px on each side of the indicator.
        assertEquals(MallPagerAdapter.couponTabIndex * main.indicatorSpan - (main.screenWidth - main.indicatorSpan) / 2, main.indicatorScroll.getScrollX());
        String header = Host.screenText(main);
        // (?s) lets .* run across line breaks, so the mall name, " | ", one or more digits and a
        // percent sign must open the screen text, and anything may follow.
        assertTrue(header, header.matches("(?s)ベイモールみなとベイモール \\| \\d+%.*"));
        assertFalse(main.favoriteButton.isSelected());

        main.onBackPressed();
        assertEquals(MallPagerAdapter.homeTabIndex, main.pager.getCurrentItem());
        main.onBackPressed();
        // The second back press, now on Home, opens a dialog, and its positive button is what
        // finishes the screen.
        Host.press(700, DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    /** A mall that can't be loaded: the error dialog's Quit ends the screen. */
    @Test
    public void mallLoadErrorQuits() throws Exception {
        // open() runs first only to seed the device preferences. That screen is finished before
        // mall 99, which the test servers cannot load, is selected and a fresh MainActivity is
        // launched.
        open().finish();
        SettingsStore.setSelectedMallId(RuntimeEnvironment.getApplication(), 99);
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        Host.press(790, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(main.isFinishing());
    }

    /** A newer version offers the update, and Quit on a forced one ends the app; else the notices, then the review prompt. */
    @Test
    public void versionCheckNoticesAndReview() throws Exception {
        // The settings object is changed in place, so the next version check sees 3180 as the
        // newest code. The finally block puts back 3170 and not forced, so the notices part below
        // gets no update dialog.
        JsonObject app = Host.servers().settings().getAsJsonObject("android_app");
        try {
            app.addProperty("version_code", 3180);
            app.addProperty("forced", true);
            MainActivity forced = open();
            // A forced update leaves the negative button's text empty, which is how the test tells
            // that no skip is offered.
            assertEquals("no skip offered", "", Host.dialog(110).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            Host.press(110, DialogInterface.BUTTON_NEUTRAL);
            assertTrue(forced.isFinishing());

            app.addProperty("forced", false);
            MainActivity optional = open();
            Host.press(110, DialogInterface.BUTTON_NEGATIVE);
            optional.finish();
            // Skipping stores the offered version code, so that version is not offered again.
            assertEquals(3180, prefs().getInt("setting.SKIPPED_VERSION", 0));
        } finally {
            app.addProperty("version_code", 3170);
            app.addProperty("forced", false);
        }

        // The mall's notices one by one, marked read; with none left, the review prompt.
        MainActivity main = open();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        assertTrue(Host.await(() -> DialogHelper.findDialog(706) != null));
        // Presses at most six notices, so a dialog that keeps coming back cannot hang the test.
        // Idling the looper after each press lets the next notice be posted before the loop checks
        // for it again.
        for (int i = 0; i < 6 && DialogHelper.findDialog(706) != null; i++) {
            android.widget.TextView body = Host.dialog(706).findViewById(com.aeonmall.shopping_app.R.id._tv_dlg);
            seen.add(body.getText().toString());
            Host.press(706, DialogInterface.BUTTON_NEGATIVE);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        // The LinkedHashSet keeps first-seen order and drops repeats, so this asserts exactly two
        // distinct notice bodies in the order they were shown.
        assertEquals("[12月は営業時間を延長します。, 駐車場の工事のお知らせ]", seen.toString());
        // A used coupon left the review status at 1: the app going to the background and back asks.
        main.finish();
        // Finishes the notices screen first, then writes the review status directly before the
        // next open().
        prefs().edit().putInt("review.STATUS", 1).commit();
        MainActivity shown = open();
        // Sending the app to the background and bringing it back to the front triggers the prompt.
        // The null check on the notice dialog shows the notices read above do not return on this
        // launch.
        Host.background();
        Host.front(shown);
        assertTrue(Host.dialog(710) != null);
        assertNull(DialogHelper.findDialog(706));
    }

    /** The app's other links: walking (main or event), survey (shown from the server, its button opening its page; an unknown one empty), collaboration, nop, and a web page outside the app. */
    @Test
    public void appUriKinds() throws Exception {
        MainActivity main = open();
        // Each row holds the link, the expected class name or action (null when nothing may
        // start), and the expected extra.PARAM_1. An expected -1 equals the default passed to
        // getIntExtra, so it means no number was passed.
        String[][] links = {
                {"exampleapp://mallwalking", WalkingActivity.class.getName(), "-1"},
                {"exampleapp://mallwalking/qr_rally/3", WalkingEventActivity.class.getName(), "3"},
                {"exampleapp://questionnaires/99", SurveyActivity.class.getName(), "99"},
                {"exampleapp://questionnaires/7", SurveyActivity.class.getName(), "7"},
                {"exampleapp://mallwalking_campaigns/5", WalkingCollaborationActivity.class.getName(), "5"},
                {"https://www.mall.example/news/1", Intent.ACTION_VIEW, "-1"},
                {"exampleapp://nop", null, null},
                {"exampleapp://questionnaires", null, null}};
        java.util.List<SurveyActivity> surveys = new java.util.ArrayList<>();
        for (String[] link : links) {
            main.openUri(main, new com.ellerel.aeonmall.xapp.models.AppUri(link[0]));
            Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            // An explicit intent is compared by its component's class name, any other by its
            // action, so the web link is expected as ACTION_VIEW.
            String opened = next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
            assertEquals(link[0], link[1], opened);
            // Rows that expect nothing to start skip this, so their null third entry is never
            // parsed.
            if (next != null) assertEquals(link[0], Integer.parseInt(link[2]), next.getIntExtra("extra.PARAM_1", -1));
            // Surveys are launched in table order, so index 0 below is the unknown survey 99 and
            // index 1 is survey 7.
            if (SurveyActivity.class.getName().equals(opened)) surveys.add(Host.launch(SurveyActivity.class, next));
        }
        SurveyActivity unknown = surveys.get(0), survey = surveys.get(1);
        assertTrue(Host.await(() -> Host.screenText(survey).contains("ご来館の感想をお聞かせください。")));
        survey.findViewById(com.aeonmall.shopping_app.R.id.btn_detail).performClick();
        WebViewActivity page = (WebViewActivity) Host.follow(survey, true);
        assertEquals("https://mall.example/questionnaires/7", org.robolectric.Shadows.shadowOf(page.webView).getLastLoadedUrl());
        unknown.findViewById(com.aeonmall.shopping_app.R.id.btn_detail).performClick();
        // A survey the server does not know shows empty text, and its detail button starts
        // nothing.
        assertEquals("", unknown.textView.getText().toString());
        assertNull(org.robolectric.Shadows.shadowOf(unknown).getNextStartedActivity());
        // None of the links moved the pager off Home.
        assertEquals(MallPagerAdapter.homeTabIndex, main.pager.getCurrentItem());
    }

    /** Shops tab: a category lists its shops, a star adds one to the favourites, a keyword search through the input screen, a row opens the shop. */
    @Test
    public void shopsTab() throws Exception {
        MainActivity main = open();
        main.indicatorGroup.getChildAt(MallPagerAdapter.shopTabIndex).performClick();
        // Waits until the shop panel exists and has its categories, since the category taps below
        // look for rows tagged with them.
        assertTrue(Host.await(() -> main.adapter.shopPage != null && !main.adapter.shopPage.categoryItems.isEmpty()));
        app.ui.ShopSearchPanel panel = main.adapter.shopPage;
        // Taps the category row with the given id, then waits for its search to end. The negative
        // ids used below pick the favourites (-100) and the keyword input (-102) rows the same
        // way.
        java.util.function.IntConsumer category = id -> {
            Host.click(panel.selectorList, v -> v.getTag() instanceof CategoryItem && ((CategoryItem) v.getTag()).getId() == id);
            Host.await(() -> !panel.swipeLayout.isRefreshing());
        };
        // With one shop per page, a category's second shop arrives only through paging. The value
        // 0 in finally turns the limit off again for the rest of the test.
        Host.servers().setMaxPerPage(1);
        try { // one shop a page: scrolled to the end, the next follows
            category.accept(1);
            for (int i = 0; i < 2; i++) {
                // A 100 px tall list lets scrolling by 10000 reach the bottom, which loads the
                // next page. After two passes the panel holds both of the category's shops.
                panel.shopList.layout(0, 0, 1080, 100);
                panel.shopList.scrollBy(0, 10000);
                Host.await(() -> !panel.swipeLayout.isRefreshing());
            }
        } finally {
            Host.servers().setMaxPerPage(0);
        }
        assertEquals(2, panel.shops.size());
        // The star's tag carries the row's ShopData, so the starred shop can be compared with the
        // favourites list below.
        android.view.View star = Host.cell(panel.shopList, 1).findViewById(com.aeonmall.shopping_app.R.id.btn_favorite);
        ShopData starred = (ShopData) star.getTag();
        star.performClick();
        assertTrue(star.isSelected());
        category.accept(-100);
        // The favourites category lists only the shop just starred, matched by id.
        assertEquals(1, panel.shops.size());
        assertEquals(starred.getId(), ((ShopData) panel.shops.get(0)).getId());

        category.accept(-102);
        // The keyword row starts the input screen instead of searching at once.
        InputTextActivity input = (InputTextActivity) Host.follow(main, true);
        input.searchEdit.setText("ブルー");
        input.findViewById(com.aeonmall.shopping_app.R.id.btn_search).performClick();
        Host.handBack(main, input);
        assertTrue(Host.await(() -> !panel.swipeLayout.isRefreshing() && panel.shops.size() == 1));
        // Name and keyword label are joined with " | ", so one assertion checks both the shop
        // found and the keyword shown.
        assertEquals("ブルーライン | ブルー", ((ShopData) panel.shops.get(0)).getName() + " | " + panel.keywordsText.getText());
        Host.cell(panel.shopList, 0).findViewById(com.aeonmall.shopping_app.R.id.btn_detail).performClick();
        assertTrue(Host.follow(main, true) instanceof ShopDetailActivity);
    }

    /** Shops tab while the mall reloads: a category tap starts no search. */
    @Test
    public void shopCategoryWhileMallReloads() throws Exception {
        MainActivity main = open();
        main.indicatorGroup.getChildAt(MallPagerAdapter.shopTabIndex).performClick();
        assertTrue(Host.await(() -> main.adapter.shopPage != null && !main.adapter.shopPage.categoryItems.isEmpty()));
        app.ui.ShopSearchPanel panel = main.adapter.shopPage;
        // Starts a mall reload, then taps a category while it runs; the panel must not begin
        // refreshing.
        main.reloadMall();
        Host.click(panel.selectorList, v -> v.getTag() instanceof CategoryItem && ((CategoryItem) v.getTag()).getId() == 1);
        assertFalse(panel.swipeLayout.isRefreshing());
    }

    /** Home timeline, one message a page: at the list's end the next pages follow, each message once. */
    @Test
    public void homeTimelinePages() throws Exception {
        // The limit is set before open(), so the first home load already returns one message.
        Host.servers().setMaxPerPage(1);
        HomeController home;
        try {
            home = open().adapter.homePage;
            androidx.recyclerview.widget.RecyclerView list = home.rootView.findViewById(com.aeonmall.shopping_app.R.id.rv_content);
            // Each pass waits for the previous load, lays the list out 100 px tall and scrolls up
            // by 10000 px. Four passes for three messages also prove that the extra pass adds no
            // repeat.
            for (int i = 0; i < 4; i++) {
                Host.await(() -> !home.swipeLayout.isRefreshing());
                list.layout(0, 0, 1080, 100);
                list.scrollBy(0, -10000);
            }
            Host.await(() -> !home.swipeLayout.isRefreshing());
        } finally {
            Host.servers().setMaxPerPage(0);
        }
        assertEquals("[1, 2, 3]", home.timelineDataList.stream().map(t -> t.getId()).collect(java.util.stream.Collectors.toList()).toString());
        // Checks the view items built from the messages as well as the data list: three of them
        // must be image items.
        assertEquals(3, home.timelineItems.stream().filter(t -> t.getType() == com.ellerel.aeonmall.xapp.models.TimelineItem.TYPE_IMAGE).count());
    }

    /** Home tab: the menu button brings back the sheet that was swiped away. */
    @Test
    public void menuButtonShowsHiddenSheet() throws Exception {
        HomeController home = open().adapter.homePage;
        // The sheet is hidden directly and the test waits for the state, as a swipe would leave
        // it.
        home.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        assertTrue(Host.await(() -> home.bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN));
        Host.click(home.rootView, v -> v.getId() == com.aeonmall.shopping_app.R.id.btn_open_menu);
        assertTrue(Host.await(() -> home.bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED));
    }

    /** Home tab: the menu grid opens its tabs, walking, a favourite mall from the drop-down switches the mall (mall 2 shows its banner), its last row opens the mall list, neighbour buttons; privacy, migration and sign-out from the settings menu. */
    @Test
    public void homeTab() throws Exception {
        MainActivity main = open();
        HomeController home = main.adapter.homePage;
        // Each pair is a menu button's Integer tag and the tab it should open. The pager goes back
        // to Home after each one so the next button is reachable in the home page.
        int[][] menu = {{2, MallPagerAdapter.shopTabIndex}, {9, MallPagerAdapter.couponTabIndex}, {10, MallPagerAdapter.campaignTabIndex}};
        for (int[] button : menu) {
            // Integer.valueOf(...).equals(v.getTag()) is false for a null or non-Integer tag, so
            // only the grid button carrying that number matches.
            Host.click(home.rootView, v -> v.getId() == com.aeonmall.shopping_app.R.id.btn_top && Integer.valueOf(button[0]).equals(v.getTag()));
            assertEquals(button[1], main.pager.getCurrentItem());
            main.pager.setCurrentItem(MallPagerAdapter.homeTabIndex);
        }
        Host.click(home.rootView, v -> v.getId() == com.aeonmall.shopping_app.R.id.btn_privacy_policy);
        assertEquals("https://www.mall.example/static/detail/privacy", org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        Host.click(home.rootView, v -> v.getId() == com.aeonmall.shopping_app.R.id.btn_migrate);
        assertTrue(Host.follow(main, true) instanceof MigrationActivity);
        Host.click(home.rootView, v -> v.getId() == com.aeonmall.shopping_app.R.id.btn_walking_signout);
        assertTrue(Host.follow(main, true) instanceof WalkingSignOutActivity);
        // Signs out first so the sign-out button finds no account and shows the warning toast. The
        // requestPermissions call in finally runs even if the toast check fails.
        com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(main, null).signOut();
        try { // signed out already: a toast says so
            Host.click(home.rootView, v -> v.getId() == com.aeonmall.shopping_app.R.id.btn_walking_signout);
            assertEquals(main.getString(com.aeonmall.shopping_app.R.string.wrn_google_fit_signout), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            com.google.android.gms.auth.api.signin.GoogleSignIn.requestPermissions(main, 0, null, null);
        }

        Host.click(home.rootView, v -> v.getId() == com.aeonmall.shopping_app.R.id.btn_walking);
        assertTrue(Host.follow(main, true) instanceof WalkingActivity);
        // a neighbour button with a link opens it outside
        Host.click(home.neighborButtonsView, v -> "https://cinema.example/mb01".equals(v.getTag()));
        assertEquals("https://cinema.example/mb01", org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getDataString());

        boolean[] posted = {false};
        // Stores mall 2 as a favourite on the server. The one-element array lets the callback
        // record success, which a lambda could not do with a plain local.
        CmsApi.postMallFavorite(main, 2, response -> posted[0] = response.isSuccess(), true);
        assertTrue(Host.await(() -> posted[0]));
        home.loadFavoriteMalls();
        // Two rows are expected: the favourite mall, tagged with its MallData, and a last row with
        // no tag that opens the mall list.
        assertTrue(Host.await(() -> home.favoriteList.getChildCount() == 2));
        home.otherMallButton.performClick();
        // The drop-down counts as open once its height is above zero.
        assertTrue(Host.await(() -> home.favoriteList.getLayoutParams().height > 0));
        Host.click(home.favoriteList, v -> v.getTag() == null && v.getId() == com.aeonmall.shopping_app.R.id.v_favorite_mall);
        assertTrue(Host.follow(main, true) instanceof MallListActivity);
        Host.click(home.favoriteList, v -> v.getTag() instanceof com.ellerel.aeonmall.xapp.models.MallData);
        // The switch is done when the mall data is mall 2's and its address shows on screen.
        assertTrue(Host.await(() -> main.app.mallData != null && main.app.mallData.getId() == 2 && Host.screenText(main).contains("中川2-2-2")));
        assertTrue("mall 2 shows its banner", Host.await(() -> "https://mall.example/banner/1".equals(home.bannerView.getTag())));
        // a neighbour button with a mall switches to it
        Host.click(home.neighborButtonsView, v -> Integer.valueOf(1).equals(v.getTag()));
        assertTrue(Host.await(() -> main.app.mallData != null && main.app.mallData.getId() == 1));
    }
}
