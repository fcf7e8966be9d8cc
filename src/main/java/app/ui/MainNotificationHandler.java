/*
 * Processes the home screen's notification fetch. When at least one notification parses, it
 * replaces the activity's queue, shows the next notification and reports the mall information as
 * read. Otherwise it may show the review-request dialog. The two outcomes never both happen,
 * because the notification path returns early.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MainActivity;
import com.ellerel.aeonmall.xapp.models.NotificationData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import android.preference.PreferenceManager;
import app.settings.SettingsStore;
import app.util.DialogHelper;

import java.util.Arrays;

//============================================================================================
/**
 * メイン画面のお知らせ取得結果ハンドラ
 */
public class MainNotificationHandler implements HttpRequest.ResponseCallback {
	public final MainActivity activity;
	public final int requestCode;

	public MainNotificationHandler(MainActivity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public void onResponse(HttpResponse response) {
		NotificationData[] notifications;
		// The assignment inside the condition parses notifications only when the request
		// succeeded, and an empty array is handled like a failure.
		if (response.isSuccess() &&
			((notifications = NotificationData.parse(response.getBodyText())) != null) &&
			(notifications.length >= 1)) {
				// The queue is cleared first, so a repeated fetch never stacks duplicates of
				// earlier notifications.
				activity.notificationQueue.clear();
				activity.notificationQueue.addAll(Arrays.asList(notifications));
				activity.showNextNotification();
				CmsApi.postMallInformationRead(activity, requestCode, null, true);
				return;
		}
		
		// レビュー依頼を行います。
		if (PreferenceManager.getDefaultSharedPreferences(activity).getInt("review.STATUS", 0) == 2) {
			activity.logTapEvent("request_questionnaire", "ホーム", "アンケート依頼");
			SettingsStore.setReviewStatus(activity, 0);
			// Before the dialog opens, the status is passed to SettingsStore as 0 and the current
			// time is stored under review.REVIEW_TIME.
			long currentTime = System.currentTimeMillis();
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("review.REVIEW_TIME", currentTime).apply();
			DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(activity);
			dialog.requestCode = 710;
			dialog.layoutRes = R.layout.dlg_review_top;
			dialog.show();
		}
	}
}
