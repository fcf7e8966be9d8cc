/*
 * Keeps the home screen's indicator strip in step with its ViewPager2 pages and loads some tab
 * content lazily. Selecting a page scrolls the indicator. Once scrolling settles, the matching
 * radio button is checked. Then the mall-navigation tab loads its map, or the guide tab reloads
 * its URL if the web view has moved elsewhere.
 */
package app.ui;

import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import app.adapter.MallPagerAdapter;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.MainActivity;

//============================================================================================
/**
 * メイン画面のページ・リスナ
 */
public class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {
	public final MainActivity activity;

	public MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * The scroll is posted to the indicator view, so it runs from that view's message queue rather
	 * than inside the pager callback.
	 */
	@Override
	public void onPageSelected(int position) {
		// インジケータをスクロール
		activity.indicatorScroll.post(new MainScrollRunnable(activity, position));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Work waits for the idle state, so content loads only for the page the user settles on
		// and not for pages swiped past.
		if (state == ViewPager2.SCROLL_STATE_IDLE) {
			// インジケータをチェックする
			int index = activity.pager.getCurrentItem();
			RadioButton rb = ViewUtils.getRadioButtonAt(activity.indicatorGroup, index);
			if (rb != null) {
				rb.setChecked(true);

				MallPagerAdapter adapter = activity.adapter;
				int tabId = adapter.getTabId(index);
				if (tabId == R.string.btn_mall_navi) {
					// モール情報
					MallInfoPanel page = adapter.mapPage;
					if (page != null) page.loadMap();
				} else if (tabId == R.string.lbl_guide) {
					// 表示中のURLが異なれば再度読み込み
					MapViewController page = adapter.guidePage;
					// page.url is the target address; if the web view shows another address, for
					// example after a link was followed, the target is loaded again.
					if ((page != null) && (page.url != null)) {
						String currentUrl = page.webView.getUrl();
						if (!page.url.equals(currentUrl)) {
							page.webView.loadUrl(page.url);
						}
					}
				}
			}
		}
	}
}
