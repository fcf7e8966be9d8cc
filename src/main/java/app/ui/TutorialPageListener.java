/*
 * Keeps TutorialActivity's page indicator and its second close button in step with the ViewPager's
 * selected page; scroll callbacks are ignored.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.TutorialActivity;

import app.util.ViewUtils;

public class TutorialPageListener implements ViewPager.OnPageChangeListener {
    public final TutorialActivity activity;

    public TutorialPageListener(final TutorialActivity activity) {
        this.activity = activity;
    }

    // page selected: the close button is shown on the last page only
    @Override
    public void onPageSelected(int position) {
        final TutorialActivity activity = this.activity;
        activity.selectIndicator(position);

        // Example: with pageCount 4, positions 0 to 2 make the button INVISIBLE, keeping its
        // space, and position 3 shows it.
        ViewUtils.setVisibility(activity, R.id.btn_close2, position >= activity.pageCount - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override public void onPageScrolled(final int position, final float offset, final int pixel) {}
    @Override public void onPageScrollStateChanged(final int state) {}
}
