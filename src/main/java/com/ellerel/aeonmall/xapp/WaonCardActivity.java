/*
 * Screen for linking a WAON card through the WaonPointClient SDK held by the application. onCreate
 * picks the registered or unregistered layout from the app's lastTimestamp and requests the
 * profile; the registered layout then loads the card summary. Registration runs in the SDK page,
 * and a success there sets authenticated, shows the registered layout again and links the card to
 * the selected mall. Unlinking goes through a confirmation dialog (request code 900) and the SDK's
 * discontinue call. Going back, or returning here after a successful registration, finishes the
 * screen with authenticated as its result.
 */
package com.ellerel.aeonmall.xapp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.ThanksPopupData;
import com.ellerel.aeonmall.xapp.models.WaonRegisteredData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.SettingsStore;
import app.ui.ToastRunnable;
import app.ui.WaonCardCallback;
import app.ui.WaonProfileCallback;
import app.ui.WaonUnregisterCallback;
import app.util.DialogHelper;
import app.util.ViewUtils;

import jp.co.alnevan.waonpoint.wpsdk.WaonPointClient;
import jp.co.alnevan.waonpoint.wpsdk.callback.PageEventCallback;

public class WaonCardActivity extends BaseActivity implements DialogHelper.DialogListener {

	/**
	 * Null when the SDK is unavailable; onCreate then finishes the screen, and later calls still
	 * check for null.
	 */
	public WaonPointClient waonClient;
	/**
	 * Set only by a successful SDK authentication and cleared when registration starts again; it
	 * is returned as the screen's result.
	 */
	public boolean authenticated = false;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waon_card);

		waonClient = ((MyApplication) getApplication()).getWaonClient();

		updateHeader(this);

		View v = findViewById(R.id.btn_back);
		if (v != null) v.setVisibility(View.VISIBLE);

		if (waonClient == null) {
			AppHelper.showToast(this, R.string.err_waon_svc_not_available);
			finish();
			return;
		}

		// The linked-mall block starts hidden and shows only once this is called with a mall name
		// or a time.
		showLinkedMall(null, null);

		CmsApi.getSelf(this, new WaonProfileCallback(this), true);

		// -1 means not registered, zero or more means registered, and any other negative value is
		// treated as the service being unavailable.
		long lastTimestamp = ((MyApplication) getApplication()).lastTimestamp;
		if (lastTimestamp == -1) showRegistered(false);
		else if (0 <= lastTimestamp) showRegistered(true);
		else {
			AppHelper.showToast(this, R.string.err_waon_svc_not_available);
			finish();
		}
	}

	@Override public void onResume() {
		super.onResume();
		// Once authentication has succeeded, coming back to this screen closes it and reports
		// success to the caller.
		if (authenticated) ViewUtils.finishWithResult(this, authenticated);
	}

	public final void showRegistered(boolean result) {
		if (result) {
			View v = findViewById(R.id.v_waon_registered);
			if (v != null) v.setVisibility(View.VISIBLE);
			v = findViewById(R.id.v_waon_unregistered);
			if (v != null) v.setVisibility(View.GONE);
			// Old card text is cleared before the async summary request fills it in again.
			showCardInfo(null, 0);
			if (waonClient != null) waonClient.getAuthCardSummary(new WaonCardCallback(this));
		}
		else {
			View v = findViewById(R.id.v_waon_registered);
			if (v != null) v.setVisibility(View.GONE);
			v = findViewById(R.id.v_waon_unregistered);
			if (v != null) v.setVisibility(View.VISIBLE);
		}
	}

	public final void showCardInfo(String cardNumber, int cardType) {
		if (cardNumber != null) {
			// カード種類を表示
			int resId = R.string.lbl_waon_card_default;
			// Type codes 0, 10 and 20 each map to their own label; any other code keeps the
			// default label.
			switch (cardType) {
				case 0: resId = R.string.lbl_waon_point_card; break;
				case 10: resId = R.string.lbl_waon_aeon_card; break;
				case 20: resId = R.string.lbl_waon_card; break;
			}
			String cardName = getString(R.string.msg_waon_card_type_fmt, getString(resId));
			View v = findViewById(R.id.tv_card_type);
			if (v instanceof TextView) ((TextView) v).setText(cardName);

			// カード番号を表示
			cardNumber = cardNumber.replaceAll("(....)", "$1 ").trim();
			v = findViewById(R.id.tv_waon_card);
			if (v instanceof TextView) ((TextView) v).setText(cardNumber);
		}
		else {
			// A null card number clears both fields.
			View v = findViewById(R.id.tv_card_type);
			if (v instanceof TextView) ((TextView) v).setText((CharSequence) null);
			v = findViewById(R.id.tv_waon_card);
			if (v instanceof TextView) ((TextView) v).setText((CharSequence) null);
		}
	}

	public final void showLinkedMall(String mallName, Date linkedTime) {
		// Either value alone is enough to show the block; the other field is then left blank.
		boolean isValid = (mallName != null) || (linkedTime != null);
		int visibility = isValid ? View.VISIBLE : View.GONE;
		View v = findViewById(R.id.v_waon_linked);
		if (v != null) v.setVisibility(visibility);
		v = findViewById(R.id.tv_waon_linked_mall);
		if (v instanceof TextView) ((TextView) v).setText(mallName);

		String time = (linkedTime == null) ? null :
				new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(linkedTime);
		v = findViewById(R.id.tv_waon_linked_time);
		if (v instanceof TextView) ((TextView) v).setText(time);
	}

	@Override public void onDialogResult(int requestCode, AlertDialog dialog, int buttonType, View view) {
		if (requestCode == 900) {
			// Only the OK button of the 900 confirmation starts unlinking; cancel does nothing.
			if (buttonType == AlertDialog.BUTTON_POSITIVE) {
				if (waonClient != null) waonClient.discontinue(new WaonUnregisterCallback(this));
			}
		}
	}

	@Override public void onBackPressed() {
		// Back always finishes with the current authenticated flag rather than with a plain
		// finish.
		ViewUtils.finishWithResult(this, authenticated);
	}

	@Override public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.btn_back) {
			onBackPressed();
		}
		else if (viewId == R.id.btn_waon_register) {
			// Reset so that a success from an earlier attempt is not reported.
			authenticated = false;
			logTapEvent("tap_menu_waon", "設定メニュー", "WAON登録（未認証）");
			if (waonClient != null) waonClient.showWaonPoint(pageEventCallback);
		}
		else if (viewId == R.id.btn_waon_unregister) {
			DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
			builder.setMessage(R.string.msg_waon_unregister);
			builder.setPositiveButton(android.R.string.ok);
			builder.setNegativeButton(android.R.string.cancel);
			builder.requestCode = 900;  // 900: WAON連携解除の確認
			builder.show();
		}
		else super.onClick(v);
	}

	/**
	 * WAONポイントSDKの処理結果を受け取るためのコールバック
	 */
	public final PageEventCallback pageEventCallback = new PageEventCallback() {

		@Override public void onPageClosed() {
			// 未使用
		}

		@Override public void onFailure(String message) {
			// Shown as a toast with the callback name in front, e.g. "onFailure(): " followed by
			// the SDK message.
			showError(WaonCardActivity.this, "onFailure(): " + message);
		}

		@Override public void onDiscontinueSuccess() {
			// 未使用
		}

		@Override public void onAuthenticationSuccess() {
			// onAuthenticationSuccess(): カード登録成功
			authenticated = true;
			logTapEvent("tap_menu_waon", "設定メニュー", "WAON登録完了");
			// View updates and the link request are posted to the UI thread, so this callback can
			// arrive on any thread.
			runOnUiThread(new Runnable() {
				@Override public void run() {
					showRegistered(true);

					// Links the card to the mall currently selected in settings.
					int mallId = SettingsStore.getSelectedMallId(WaonCardActivity.this);
					CmsApi.postWaonLinkWithMall(WaonCardActivity.this, mallId, new HttpRequest.ResponseCallback() {
						@Override public void onResponse(HttpResponse response) {
							if (response.isSuccess()) {
								// 登録されている施設の情報を取得
								MallData mallData = WaonRegisteredData.parseMall(response.getBodyText());
								if (mallData != null) {
									MyApplication app = (MyApplication) getApplication();
									ThanksPopupData[] popups = mallData.getWaonThanksPopups();
									// Only the thanks popups are copied into the current mall
									// data, and nothing changes if no mall is loaded.
									if (app.mallData != null) app.mallData.setWaonThanksPopups(popups);
								}
							}
						}
					}, true);
				}
			});
		}

		@Override public void onAuthLimitFailure(String message) {
			showError(WaonCardActivity.this, "onAuthLimitFailure(): " + message);
		}

		@Override public void onAppValidationFailure(String message) {
			showError(WaonCardActivity.this, "onAppValidationFailure(): " + message);
		}
	};

	public static void showError(WaonCardActivity activity, String message) {
		// Posting through runOnUiThread lets SDK callbacks show a toast whatever thread they run
		// on.
		activity.runOnUiThread(new ToastRunnable(activity, message));
	}
}
