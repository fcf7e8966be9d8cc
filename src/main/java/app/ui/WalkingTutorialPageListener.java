/*
 * Keeps the walking tutorial's page indicator in step with the ViewPager2 page and shows the close
 * button only on the last page; the two scroll callbacks do nothing.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.WalkingTutorialActivity;

//============================================================================================
/**
 * ウォーキング・チュートリアルのページ選択リスナ
 */
public class WalkingTutorialPageListener extends ViewPager2.OnPageChangeCallback {
	public final WalkingTutorialActivity activity;
	
	public WalkingTutorialPageListener(WalkingTutorialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// nop
	}

	/**
	 * With four page titles, positions 0 to 2 hide the close button and position 3 shows it;
	 * INVISIBLE keeps the button's space in the layout, so nothing shifts.
	 */
	@Override
	public void onPageSelected(int position) {
		// インジケータを選択する	
		activity.selectIndicator(position);

		// 最後のページでは閉じるボタンを表示します。
		ViewUtils.setVisibility(activity, R.id.btn_close, (position >= activity.pageTitles.size() - 1)
				? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// nop
	}
}
