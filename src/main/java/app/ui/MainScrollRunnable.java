/*
 * Scrolls the indicator strip so that the indicator for a page position sits centred on the
 * screen.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.MainActivity;

//============================================================================================
/**
 * メイン画面のスクロール Runnable
 */
public class MainScrollRunnable implements Runnable {
	public final MainActivity activity;
	public final int position;

	public MainScrollRunnable(MainActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		// For position 6, span 120 and width 720: 720 - (720 - 120) / 2 = 420, so the indicator
		// spanning 720 to 840 is centred in the visible range 420 to 1140.
		int pos = position * activity.indicatorSpan - (activity.screenWidth - activity.indicatorSpan) / 2;
		activity.indicatorScroll.smoothScrollTo(pos, 0);
	}
}
