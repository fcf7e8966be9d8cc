/*
 * Reacts to the on-device start of visit detection for a shop. A non-negative result records the
 * start time and posts a start request to the server. Only a successful reply saves the start
 * record, shows a confirmation toast and closes the screen. A negative result shows a dialog
 * saying the start conditions are not met.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.WalkingCollaborationActivity;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.SettingsStore;
import app.util.ChallengeStarter;
import app.util.DialogHelper;

import java.util.Date;

//============================================================================================
/**
 * 訪問検知開始のコールバック
 */
public class WalkingStartCallback implements ChallengeStarter.WalkingCallback {
	public final WalkingCollaborationActivity activity;
	public final int shopId;
	
	public WalkingStartCallback(WalkingCollaborationActivity activity, int shopId) {
		this.activity = activity;
		this.shopId = shopId;
	}

	/**
	 * 端末内の訪問検知処理を開始した後に呼び出されるコールバック
	 *
	 * @param result    検知処理の開始時に返ったステータスコード
	 * @param timestamp 訪問検知の開始時刻
	 */
	@Override
	public void onResult(int result, long timestamp) {
		// Both outcomes reset the spinner and re-enable the start button first.
		activity.swipeLayout.setRefreshing(false);
		activity.startButton.setEnabled(true);

		// Zero counts as a started detection; only negative values take the dialog path.
		if (result >= 0) {
			// 訪問検知開始済と記録
			ChallengeStarter.recordStartTime(timestamp);

			// API発行
			CmsApi.postChallengeInMallStart(activity, shopId, new Date(timestamp), new HttpRequest.ResponseCallback() {
				@Override
				public void onResponse(HttpResponse response) {
					// The saved timestamp, shopId and result are the values captured from
					// onResult, so they match the request that was sent. A failed reply does
					// nothing: the screen stays open, and the start time recorded above is kept.
					if (response.isSuccess()) {
						AppHelper.showToast(activity, R.string.msg_mw_started);
						
						// 発動したことを保存
						SettingsStore.setStepsAtStart(activity, timestamp, shopId, result);
						activity.finish();
					}
				}
			}, true);

		} else {
			// 発動条件を満たしていない
			DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(activity);
			// The dialog offers both OK and cancel buttons; neither has a request code set here.
			dialog.setMessage(R.string.err_mw_mdw_not_started);
			dialog.setPositiveButton(android.R.string.ok).setNegativeButton(android.R.string.cancel);
			dialog.show();
		}
	}
}
