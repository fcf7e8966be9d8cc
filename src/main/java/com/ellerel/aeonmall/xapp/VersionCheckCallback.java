/*
 * Handles the app-version response during startup. A 599 status opens the maintenance screen and
 * nothing else runs. Otherwise a JSON body is parsed into ApiAppVersion. If the newer version is
 * forced, or is not the one the user skipped, an update dialog opens under the caller's request
 * code and the version is handed to MainActivity. When no dialog is shown and there is a listener,
 * startup goes on to request mall information.
 */
package com.ellerel.aeonmall.xapp;

import android.app.Activity;
import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.ApiAppVersion;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.ui.MainNotificationHandler;
import app.util.DialogHelper;

/**
 * API応答: アプリバージョンの読み込み結果
 */
public class VersionCheckCallback implements HttpRequest.ResponseCallback {

	public final Activity activity;
	public final int requestCode;
	public final AppHelper.EmptyMarker listener;

	public VersionCheckCallback(Activity activity, int requestCode, AppHelper.EmptyMarker listener) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.listener = listener;
	}

	@Override public void onResponse(HttpResponse response) {
		// メンテナンス中の場合はメンテナンス画面を表示する
		if (CmsApi.isStatus599(response)) {
			MaintenanceModeActivity.launch(activity);
		} else {
			// Becomes true once the update dialog is shown, which then holds back the
			// mall-information request.
			boolean chimey = false;
			if (response.isSuccess()) {
				String text = response.getBodyText();
				// A body of two characters or fewer counts as missing and only raises a toast.
				if (text != null && text.length() > 2) {
					// 新しいバージョンのチェックを行う
					ApiAppVersion av = null;
					if (!text.isEmpty()) {
						try {
							// Malformed JSON leaves av null, so the update check is skipped and
							// startup continues.
							av = new Gson().fromJson(text, ApiAppVersion.class);
						} catch (JsonSyntaxException ignored) {
						}
					}
					if (av != null && av.getVersionCode() > 3170) {
						// Example: with 3200 stored as skipped, a non-forced 3200 shows nothing,
						// while 3210 or a forced 3200 shows the dialog.
						if (av.isForced() || (av.getVersionCode() != android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getInt("setting.SKIPPED_VERSION", 0))) {
							DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
							builder.requestCode = this.requestCode;
							builder.message = activity.getString(R.string.msg_new_version_fmt, av.getVersionName(), "3.17.0");
							builder.setPositiveButton(R.string.btn_google_play);
							// A forced update offers only quit besides the store button; an
							// optional one can be cancelled.
							if (av.isForced()) {
								builder.setNeutralButton(R.string.btn_quit);
							} else {
								builder.setNegativeButton(android.R.string.cancel);
							}
							builder.show();
							// The listener must be a MainActivity.VersionCheckListener, or this
							// cast throws.
							if (listener != null) ((MainActivity.VersionCheckListener) listener).mainActivity.appVersion = av;
							chimey = true;
						}
					}
				} else {
					Toast.makeText(activity, R.string.wrn_version_missing, Toast.LENGTH_SHORT).show();
				}
			}
			// Error statuses other than 599 also reach this point, so a failed version check does
			// not block startup.
			if ((listener != null) && !chimey) {
				MainActivity mainActivity = ((MainActivity.VersionCheckListener) listener).mainActivity;
				// Otherwise startup continues by loading mall information, but only while no notice
				// is showing.
				if (mainActivity.currentNotification == null) {
					int mallId = mainActivity.getMallId();
					CmsApi.getMallInformation(mainActivity, mallId, new MainNotificationHandler(mainActivity, mallId), true);
				}
			}
		}
	}
}
