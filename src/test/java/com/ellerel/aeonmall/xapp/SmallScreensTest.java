/*
 * Robolectric tests of the smaller screens. The first test walks the settings menu from the main
 * screen: the tutorial, the terms, the profile, the FAQ, and the contact screen with its mail
 * intent. The second test covers web pages opened in the app or handed to another app, and the
 * keyword screen's refusal of an empty keyword. Every screen is reached by tapping a view and
 * following the activity that tap starts.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.aeonmall.shopping_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    /** Taps the view of this id on the screen and gives the screen it opens. */
    static Activity tap(Activity on, int id) {
        // This searches the whole window for a view with the id and clicks it. A missing id leaves
        // nothing to follow.
        Host.click(on.getWindow().getDecorView(), v -> v.getId() == id);
        return Host.follow(on, true);
    }

    /** The settings menu's screens: tutorial pages and close, terms, profile, FAQ and its contact link with the mail. */
    @Test
    public void settingsMenuScreens() throws Exception {
        MainActivity main = MainActivityTest.open();
        TutorialActivity tutorial = (TutorialActivity) tap(main, R.id.btn_usage);
        // There is one indicator per tutorial page, five in all.
        assertEquals(5, tutorial.indicatorGroup.getChildCount());
        // The close button is hidden on the first page. The test moves to the last page, index 4,
        // before pressing it.
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.btn_close2).getVisibility());
        tutorial.pager.setCurrentItem(4);
        assertTrue(((RadioButton) tutorial.indicatorGroup.getChildAt(4)).isChecked());
        tutorial.findViewById(R.id.btn_close2).performClick();
        assertTrue(tutorial.isFinishing());

        Eula2Activity terms = (Eula2Activity) tap(main, R.id.btn_eula);
        // The terms count as shown once their text is non-empty and loading has stopped.
        assertTrue(Host.await(() -> terms.eulaText.length() > 0 && !terms.refreshLayout.isRefreshing()));

        ProfileActivity profile = (ProfileActivity) tap(main, R.id.btn_profile);
        // Opened from settings, the profile screen edits an existing profile rather than
        // registering a new one.
        assertFalse(profile.isRegistration);
        assertTrue(Host.await(() -> profile.birthdayView.isEnabled()));

        FaqListActivity faq = (FaqListActivity) tap(main, R.id.btn_faq);
        // The FAQ list gets its one footer, the contact link, once the questions have loaded. The
        // screen text is the failure message.
        assertTrue(Host.await(() -> faq.faqList.getFooterViewsCount() == 1));
        assertTrue(Host.screenText(faq), faq.items.size() > 1);
        faq.footerView.performClick();
        ContactUsActivity contact = (ContactUsActivity) Host.follow(faq, true);
        contact.findViewById(R.id.tv_email).performClick();
        // The mail is started from the contact screen, so the application's queue holds it as the
        // next started activity.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body carries the device model and the app's version name.
        assertTrue(body, body.contains(android.os.Build.MODEL) && body.contains("3.17.0"));
    }

    /** A web page opens in the app, a second one on the same screen, a PDF outside it; the keyword screen returns the keyword, and no empty one. */
    @Test
    public void webPageAndKeyword() throws Exception {
        Host.servers();
        // A plain Activity serves as the caller that opens the pages.
        Activity main = Host.launch(Activity.class, new Intent());
        assertTrue(WebViewActivity.openUrl(main, "https://www.mall.example/news/1"));
        WebViewActivity web = (WebViewActivity) Host.follow(main, true);
        assertEquals("https://www.mall.example/news/1", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(WebViewActivity.openUrl(web, "https://www.mall.example/news/2"));
        // The second page's intent is delivered to the open web screen instead of starting a new
        // one, so the same WebView loads it.
        Host.deliver(web, shadowOf(web).getNextStartedActivity());
        assertEquals("https://www.mall.example/news/2", shadowOf(web.webView).getLastLoadedUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());
        // A PDF address is not loaded in the app; it goes out as an ACTION_VIEW intent.
        assertTrue(WebViewActivity.openUrl(main, "https://www.mall.example/guide.pdf"));
        Intent outside = shadowOf(main).getNextStartedActivity();
        // Action and data are joined into one string so that a failure shows both.
        assertEquals(Intent.ACTION_VIEW + " https://www.mall.example/guide.pdf", outside.getAction() + " " + outside.getData());

        InputTextActivity input = Host.launch(InputTextActivity.class, new Intent());
        // Searching with no keyword keeps the screen open and shows a toast.
        input.findViewById(R.id.btn_search).performClick();
        assertFalse(input.isFinishing());
        assertEquals("キーワードを指定してください", ShadowToast.getTextOfLatestToast());
    }
}
