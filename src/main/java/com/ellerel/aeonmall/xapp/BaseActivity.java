/*
 * Shared activity base that sets up Firebase Analytics and the application object in onCreate,
 * then gives subclasses helpers for event logging, the mall header and the crowding (people count)
 * indicator. The logging helpers read the stored mall ID, mall code and WAON ID from settings and
 * all end in logEvent, which needs onCreate to have set analytics first. applyMallProperty stores
 * the property on the app and, when density is enabled, shows the indicator and starts
 * loadPeopleCount, whose response feeds showPeopleCount. onResume sends the user to the migration
 * screen while a migration code is saved.
 */
package com.ellerel.aeonmall.xapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aeonmall.shopping_app.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.MallPropertyData;
import com.ellerel.aeonmall.xapp.models.PeopleCountData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.SettingsStore;

/**
 * BaseActivity
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Set in onCreate; logEvent uses it directly, so logging before onCreate throws.
	 */
	public FirebaseAnalytics analytics;
	/**
	 * The application object, cast in onCreate; it holds the current mallData and mallProperty
	 * shared across screens.
	 */
	public MyApplication app;
	/**
	 * When true (the default), onResume checks for a saved migration code; a subclass can clear it
	 * to skip the redirect.
	 */
	public boolean migrationChecked = true;

	/**
	 * リスナーインターフェース：施設情報の読み込み結果をActivityに渡すための独自リスナー<br>
	 */
	public interface MallDataListener {
	}

	public final void logEvent(String eventName,
			int mallId,
			String mallCode,
			String waonId,
			String screenName,
			String label,
			String promotionMessageId) {
		// Null or empty event names are dropped without logging.
		if (eventName == null || eventName.isEmpty()) {
			return;
		}
		Bundle bundle = new Bundle();
		// The mall ID is sent as a string; -1 from getMallId means no mall is stored.
		bundle.putString("mall_id", Integer.toString(mallId));
		bundle.putString("mall_code", mallCode);
		bundle.putString("user_id", waonId);
		bundle.putString("screen_name", screenName);
		bundle.putString("event_label", label);
		// The promotion key is added only when there is an ID, so events from logTapEvent never
		// carry it.
		if (promotionMessageId != null && !promotionMessageId.isEmpty()) {
			bundle.putString("promotion_message_id", promotionMessageId);
		}
		analytics.logEvent(eventName, bundle);
	}

	public void applyMallProperty(MallPropertyData mallProperty) {
		// A null property is replaced by a new empty MallPropertyData, so this call never leaves
		// app.mallProperty null.
		app.mallProperty = (mallProperty != null) ? mallProperty : new MallPropertyData();
		if (mallProperty != null && mallProperty.isDensity()) {
			View v = findViewById(R.id.v_people_count);
			if (v != null) v.setVisibility(View.VISIBLE);
			// Only the density-enabled path requests the crowding count.
			loadPeopleCount();
		}
		else {
			View v = findViewById(R.id.v_people_count);
			// INVISIBLE keeps the indicator's space in the layout.
			if (v != null) v.setVisibility(View.INVISIBLE);
		}
	}

	public void updateHeader(Activity activity) {
		MallData mallData = app.mallData;

		// ヘッダーの「お気に入り」ボタン
		boolean selected = (mallData != null) && mallData.isFavorite();
		// The favorite button is looked up on this activity, while the logo views below come from
		// the activity passed in.
		View v = findViewById(R.id.btn_title_favorite);
		if (v != null) v.setSelected(selected);

		// 施設ロゴ
		String customLogoUrl = (mallData == null) ? null :
				SettingsStore.getMallIdValue(this, mallData.getId());
		// A custom logo URL stored for the mall ID replaces the standard logo and name, which
		// become INVISIBLE; without one, the custom logo becomes GONE.
		if (customLogoUrl != null) {
			v = activity.findViewById(R.id.iv_custom_logo);
			if (v != null) v.setVisibility(View.VISIBLE);
			CmsApi.loadImageCached(activity, (ImageView) activity.findViewById(R.id.iv_custom_logo),
					customLogoUrl, true);
			v = activity.findViewById(R.id.iv_mall_logo);
			if (v != null) v.setVisibility(View.INVISIBLE);
			v = activity.findViewById(R.id.tv_mall_name);
			if (v != null) v.setVisibility(View.INVISIBLE);
		}
		else {
			v = activity.findViewById(R.id.iv_custom_logo);
			if (v != null) v.setVisibility(View.GONE);
			v = activity.findViewById(R.id.iv_mall_logo);
			if (v != null) v.setVisibility(View.VISIBLE);
			v = activity.findViewById(R.id.tv_mall_name);
			if (v != null) v.setVisibility(View.VISIBLE);

			// With no mall data the name is set to null, which clears the text.
			String mallName = (mallData == null) ? null : mallData.getDisplayName();
			v = activity.findViewById(R.id.tv_mall_name);
			if (v instanceof TextView) {
				((TextView) v).setText(mallName);
			}
		}
	}

	public void showPeopleCount(PeopleCountData item) {
		if (item != null) {
			CharSequence displayText = item.getDisplayText(this);
			View v = findViewById(R.id.tv_people_count);
			if (v instanceof TextView) {
				((TextView) v).setText(displayText);
			}
		}
		else {
			// No data, whether from an error status or an unparsable body, shows the unknown-count
			// label.
			View v = findViewById(R.id.tv_people_count);
			if (v instanceof TextView) {
				((TextView) v).setText(R.string.lbl_unknown_count);
			}
		}
	}

	/**
	 * クリックリスナー
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:                 // バックキー
			case R.id.btn_close:                // 閉じる
				finish();
				break;
			case R.id.v_people_count:    // 館内混雑度
				// The tap is logged under the home screen name; CLEAR_TOP with SINGLE_TOP brings
				// an existing crowding screen to the top instead of stacking another.
				logTapEvent("tap_density", "ホーム", "館内混雑度");
				Intent intent = new Intent(this, PeopleCountActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				break;
		}
	}

	@Override public void onResume() {
		super.onResume();

		// Runs on every resume, before the migration check.
		StepStoreReceiver.refresh(this);
		if (migrationChecked) {
			String code = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("setting.migration.CODE", null);
			// Any non-null code triggers the redirect, and it repeats on each resume until the
			// code is removed.
			if (code != null) {
				// 移行中の場合は移行中画面へ移動
				Intent intent = new Intent(this, MigrationStartActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		}
	}

	public int getMallId() {
		// Returns -1 when no mall has been chosen.
		return android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.mall.ID_MALL", -1);
	}

	public void loadPeopleCount() {
		String mallCode = SettingsStore.getMallCode(this, android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.mall.ID_MALL", -1));
		// Without a stored mall code no request is made, and the indicator text stays as it was.
		if (mallCode == null || mallCode.isEmpty()) return;
		CmsApi.getDensity(mallCode, new HttpRequest.ResponseCallback() {
			@Override public void onResponse(HttpResponse response) {
				// Only status 200 is parsed; any other status shows the unknown label.
				if (response.statusCode == 200) {
					PeopleCountData item = PeopleCountData
							.parse(response.getBodyText());
					showPeopleCount(item);
				}
				else {
					showPeopleCount(null);
				}
			}
		});
	}

	public void logMallEvent(String eventName,
			int mallId,
			String screenName,
			String label,
			String promotionMessageId) {
		// Unlike logTapEvent, this looks up the mall code for the mall ID passed in, not for the
		// stored one.
		String mallCode = SettingsStore.getMallCode(this, mallId);
		String waonId = SettingsStore.getWaonId(this);
		logEvent(eventName, mallId, mallCode, waonId, screenName, label, promotionMessageId);
	}

	public void logTapEvent(String eventName, String screenName, String label) {
		// A null screen name suppresses the event.
		if (screenName == null) {
			return;
		}
		int mallId = getMallId();
		String mallCode = SettingsStore.getMallCode(this, mallId);
		String waonId = SettingsStore.getWaonId(this);
		logEvent(eventName, mallId, mallCode, waonId, screenName, label, null);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both fields must be set here before any helper above is used.
		analytics = FirebaseAnalytics.getInstance(this);
		app = (MyApplication) getApplication();
	}
}
