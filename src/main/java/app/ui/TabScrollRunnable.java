/*
 * Smoothly scrolls the coupon list's horizontal tab bar so the tab with view id tabId is centred.
 * It does this by summing the widths and margins of the tabs before it.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.ellerel.aeonmall.xapp.CouponListPresenter;

/** Tabs scroll bar shifter for the coupon list screen. */
public class TabScrollRunnable implements Runnable {

    public final CouponListPresenter tabs;
    public final int tabId;

    public TabScrollRunnable(CouponListPresenter tabs, int tabId) {
        this.tabs = tabs;
        this.tabId = tabId;
    }

    @Override
    public void run() {
        HorizontalScrollView scroll = tabs.selectorScroll;
        if (scroll == null) { return; }
        int scrollViewWidth = scroll.getWidth();
        // A zero width means the bar is not laid out yet, so nothing happens.
        if (scrollViewWidth <= 0) { return; }
        int scrollPosition = tabs.selectorScroll.getPaddingStart();
        for (int i = 0; i < tabs.selectorGroup.getChildCount(); ++i) {
            View child = tabs.selectorGroup.getChildAt(i);
            int tabWidth = 0;
            // A GONE tab counts as width 0 and adds no offset.
            if (child.getVisibility() != View.GONE) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                tabWidth = child.getWidth() + params.getMarginStart() + params.getMarginEnd();
            }
            if (tabId == child.getId()) {
                // Example: padding 0, preceding tabs total 300, tab width 100 and bar width 500
                // give 300 - (500 - 100) / 2 = 100, which shows the tab at 200..300 of the visible
                // 0..500.
                tabs.selectorScroll.smoothScrollTo(scrollPosition - (scrollViewWidth - tabWidth) / 2, 0);
                break;
            }
            scrollPosition += tabWidth;
        }
    }
}
