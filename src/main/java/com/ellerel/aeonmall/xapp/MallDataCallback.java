/*
 * Handles the mall-information response: a successful body is parsed into MallData, stored on the
 * application and shown in the header of the given activity. When there is a listener, which must
 * be a MainActivityListener, the parsed data is also pushed into the main screen's state, mall
 * property and mall view. A parse failure or an error status instead shows a retry/quit dialog
 * under request code 790, and only one of these at a time. Without a listener, only the store and
 * the header update happen, and errors are silent.
 */
package com.ellerel.aeonmall.xapp;

import android.app.Activity;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.MallData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.SettingsStore;
import app.util.DialogHelper;

/**
 * API応答: 施設情報の読み込み結果
 */
public class MallDataCallback implements HttpRequest.ResponseCallback {

	public final BaseActivity owner;
	public final Activity activity;
	public final BaseActivity.MallDataListener listener;

	public MallDataCallback(BaseActivity owner, Activity activity, BaseActivity.MallDataListener listener) {
		this.owner = owner;
		this.activity = activity;
		this.listener = listener;
	}

	@Override public void onResponse(HttpResponse response) {
		// Default message; only a 404 swaps it for the service-unavailable text.
		int errorResId = R.string.err_mall_data_read_error;
		if (response.isSuccess()) {
			// 取得した施設情報を保存する
			MallData mallData = MallData.parseMall(response.getBodyText());
			// A late answer for a mall the screen has since switched away from is dropped, so only
			// the selected mall is applied.
			if (listener != null && mallData != null && SettingsStore.getSelectedMallId(activity) != mallData.getId()) {
				return;
			}
			// Stored even when parsing gave null, which clears the header's mall name and favorite
			// state.
			owner.app.mallData = mallData;
			owner.updateHeader(activity);
			if (listener != null) {
				MainActivityListener mainListener = (MainActivityListener) listener;
				if (mallData != null) {
					mainListener.activity.mallDataState.setValue(mallData);
					// The property is applied only when present, so the earlier app.mallProperty
					// stays when the mall has none.
					if (mallData.getMallProperty() != null) {
						mainListener.activity.applyMallProperty(mallData.getMallProperty());
					}
					mainListener.activity.applyMallData(mallData);
				} else if (DialogHelper.findDialog(790) == null) {
					// 790: 施設情報の読み込みエラー（表示中でなければ表示する）
					DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(mainListener.activity);
					builder.setMessage(R.string.err_mall_data_read_error);
					builder.setPositiveButton(R.string.btn_retry);
					builder.setNeutralButton(R.string.btn_quit);
					builder.requestCode = 790;
					builder.show();
				}
			}
		} else {
			if (listener != null) {
				int statusCode = response.statusCode;
				MainActivityListener mainListener = (MainActivityListener) listener;
				if (DialogHelper.findDialog(790) == null) {
					// Example: status 404 shows err_service_not_available, while 500 shows the
					// read-error text.
					int messageResId = statusCode == 404 ? R.string.err_service_not_available : errorResId;
					DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(mainListener.activity);
					builder.setMessage(messageResId);
					builder.setPositiveButton(R.string.btn_retry);
					builder.setNeutralButton(R.string.btn_quit);
					builder.requestCode = 790;
					builder.show();
				}
			}
		}
	}
}
