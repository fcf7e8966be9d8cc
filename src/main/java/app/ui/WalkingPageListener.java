/*
 * Calls scheduleBannerRotation on a WalkingActivity every time a ViewPager2 page is selected.
 * Scroll progress and scroll state changes are left with empty handlers and have no effect.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.ellerel.aeonmall.xapp.WalkingActivity;

public class WalkingPageListener extends ViewPager2.OnPageChangeCallback {
    public final WalkingActivity activity;

    public WalkingPageListener(WalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.scheduleBannerRotation();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
