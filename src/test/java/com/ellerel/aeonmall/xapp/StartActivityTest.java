/*
 * Robolectric tests of the start screen. A first run chains the tutorial, the terms, the profile
 * and the mall list. Each step is followed from the start screen and handed back to it with its
 * result, and the start screen then opens the next step. The profile entered is read back from the
 * server, and a second start skips straight to the main screen. Links from a deep link, a push
 * payload or a web address reach the main screen, which opens the linked item or offers to switch
 * malls. A rooted device is refused with a toast.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;


import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CategoryItem;
import com.ellerel.aeonmall.xapp.models.MallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import app.adapter.MallPagerAdapter;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** A first run: tutorial, terms, location, profile, mall list, then the main screen of the chosen mall. */
    @Test
    public void firstRunReachesMainWithChosenMall() throws Exception {
        Host.servers();
        StartActivity start = Host.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity tutorial = Host.follow(start, true);
        assertTrue(tutorial instanceof TutorialActivity);
        tutorial.findViewById(R.id.btn_close2).performClick();
        // Handing the finished screen's result back to the start screen makes it open the next
        // step.
        Host.handBack(start, tutorial);

        EulaActivity eula = (EulaActivity) Host.follow(start, true);
        // The agree button stays disabled until the checkbox is ticked.
        assertTrue(Host.screenText(eula), !eula.agreeButton.isEnabled());
        eula.findViewById(R.id.cb_agree).performClick();
        eula.agreeButton.performClick();
        Host.await(eula::isFinishing);
        Host.handBack(start, eula);

        ProfileActivity profile = (ProfileActivity) Host.follow(start, true);
        Host.await(() -> profile.birthdayView.isEnabled());
        profile.birthdayView.performClick();
        // Tapping the birthday opens the year and month picker as dialog 200.
        android.app.AlertDialog picker = Host.dialog(200);
        ((NumberPicker) picker.findViewById(R.id.np_year)).setValue(1985);
        ((NumberPicker) picker.findViewById(R.id.np_month)).setValue(7);
        Host.press(200, DialogInterface.BUTTON_POSITIVE);
        profile.findViewById(R.id.btn_female).performClick();
        profile.findViewById(R.id.btn_ok).performClick();
        Host.await(profile::isFinishing);
        Host.handBack(start, profile);

        MallListActivity malls = (MallListActivity) Host.follow(start, true);
        // The settings gear appears only outside the first run.
        assertEquals("no settings gear on a first run", android.view.View.GONE, malls.gearView.getVisibility());
        // The test picks the category whose id is 3, then the detail button of mall 1 in the
        // filtered list.
        Host.click(malls.selectorList, v -> v.getTag() instanceof CategoryItem && ((CategoryItem) v.getTag()).getId() == 3);
        Host.click(malls.recyclerView, v -> v.getId() == R.id.btn_detail && v.getTag() instanceof MallData
                && ((MallData) v.getTag()).getId() == 1);
        Host.handBack(start, malls);

        MainActivity main = (MainActivity) Host.follow(start, true);
        // The mall's name appears only after the main screen has loaded. The assertion below
        // repeats the check so that a failure prints the screen.
        Host.await(() -> Host.screenText(main).contains("みなとベイモール"));
        assertTrue(Host.screenText(main), Host.screenText(main).contains("みなとベイモール"));

        // The server holds the profile; a second start goes straight to the main screen.
        ProfileActivity saved = Host.launch(ProfileActivity.class, new Intent());
        // A non-zero gender signals that the profile has arrived from the server.
        Host.await(() -> saved.gender != 0);
        // The month is kept 0-based, so the 7 picked earlier is stored as 6 and shows as 6 + 1 =
        // 7. Gender 2 results from tapping female.
        assertEquals("1985 7 2", saved.birthYear + " " + (saved.birthMonth + 1) + " " + saved.gender);
        // With a profile and a mall saved, a second start goes directly to the main screen.
        assertTrue(Host.follow(Host.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)), true) instanceof MainActivity);

        // A deep link, an https /android/open link and a push tap's extras reach the main screen,
        // which opens them: the coupon and the event news of this mall, or asks to switch malls.
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://malls/1/coupons/101"));
        assertEquals(CouponDetailActivity.class, opened(deepLink).getClass());
        // A push tap arrives as ACTION_MAIN with its url, mall_id and body carried in extras
        // instead of intent data.
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("url", "exampleapp://malls/1/event_announcements/2")
                .putExtra("mall_id", "1").putExtra("body", "お知らせ");
        assertEquals(NewsDetailActivity.class, opened(push).getClass());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shoppingmall.example/android/open/malls/2/entertainments"));
        // The link names mall 2 while mall 1 is the saved one. The positive button of dialog 704
        // switches malls, and the main screen opens on the entertainment tab.
        MainActivity other = (MainActivity) Host.follow(Host.launch(StartActivity.class, web), true);
        Host.press(704, DialogInterface.BUTTON_POSITIVE);
        Host.await(() -> Host.screenText(other).contains("よこはま北モール"));
        assertEquals(MallPagerAdapter.entertainmentTabIndex, other.pager.getCurrentItem());
    }

    /** What the main screen opens for the link that the start screen was launched with. */
    static Activity opened(Intent launch) {
        // The start screen hands the link on to the main screen, which then starts the linked
        // screen itself.
        Activity main = Host.follow(Host.launch(StartActivity.class, launch), true);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        return Host.follow(main, true);
    }

    /** A rooted device is refused at the start. */
    @Test
    public void rootedDeviceIsRefused() throws Exception {
        Host.servers();
        // The build tags "test-keys" mark the device as rooted.
        ShadowBuild.setTags("test-keys");
        StartActivity start = Host.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(start.isFinishing());
        assertEquals(start.getString(R.string.err_rooted_device), ShadowToast.getTextOfLatestToast());
    }
}
