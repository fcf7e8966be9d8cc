/*
 * Runs the app's main tabbed screen: a ViewPager2 of mall pages kept in step with a row of
 * radio-button indicators, plus a header with a favorite-mall button. Every launch or new intent
 * goes through handleIntent and then handleLaunchMode, which may finish or restart the screen;
 * otherwise a URI carried by the intent is opened through showPendingUri and openUri, switching
 * the stored mall first when needed. Taps from every page come to onClick and are routed by view
 * id and by the type of the view's tag. Dialogs are built with a request code that onDialogResult
 * matches, and sub-screens return through onActivityResult keyed on their request code. The
 * current mall lives in app.mallData, which reloadMall clears and refetches.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.aeonmall.shopping_app.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ellerel.aeonmall.xapp.models.ApiAppVersion;
import com.ellerel.aeonmall.xapp.models.AppUri;
import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.CouponData;
import com.ellerel.aeonmall.xapp.models.EntertainmentData;
import com.ellerel.aeonmall.xapp.models.EventNewsData;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;
import com.ellerel.aeonmall.xapp.models.FacilityData;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.MallPropertyData;
import com.ellerel.aeonmall.xapp.models.NotificationData;
import com.ellerel.aeonmall.xapp.models.ShopData;
import com.ellerel.aeonmall.xapp.models.ShopNewsData;
import com.ellerel.aeonmall.xapp.models.ThanksPopupData;
import com.ellerel.aeonmall.xapp.models.VoucherData;
import com.ellerel.lib.PvsApi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.alnevan.waonpoint.wpsdk.WaonPointClient;
import jp.co.alnevan.waonpoint.wpsdk.callback.PageEventCallback;

import app.adapter.MallPagerAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.Permissions;
import app.settings.SettingsStore;
import app.ui.MainPageChangeListener;
import app.ui.MainScrollRunnable;
import app.ui.MallRetryCallback;
import app.ui.KeywordShopListCallback;
import app.ui.ShopSearchPanel;
import app.ui.SwipeBarCheckListener;
import ui.TokenListener;
import app.ui.WaonPointStatusCallback;
import app.util.DialogHelper;
import app.util.PermissionUtils;
import app.util.ViewUtils;

/** アプリの機能（イベントニュース、クーポン、マップ）を管理するメイン画面。 */
public class MainActivity extends BaseActivity implements DialogHelper.DialogListener {

	public static final int DEFAULT_INDEX = 0;

	/** ページ番号に対応するタブ名を返す。 */
	public static String getTabTitle(MainActivity activity, int pageIndex) {
		// Maps a page index to its fixed tab label, so 2 gives the home label and 6 the news
		// label; any index outside 0 to 6, negative ones included, gives an empty string.
		switch (pageIndex) {
		case 0:
			return "周辺情報";
		case 1:
			return "ショップ";
		case 2:
			return "ホーム";
		case 3:
			return "クーポン";
		case 4:
			return "キャンペーン";
		case 5:
			return "エンタメ";
		case 6:
			return "ニュース";
		default:
			return "";
		}
	}

	/**
	 * Read only by the negative button of the version dialog (request 110) to store the skipped
	 * version code; onResume resets it to null before each check, and while it is null that button
	 * saves nothing.
	 */
	public ApiAppVersion appVersion;

	/**
	 * Target from the last intent's "url" extra together with its "mall_id" extra. handleIntent
	 * resets it, showPendingUri and openPendingUri consume it, and dialog 790 copies it into a
	 * restart intent.
	 */
	public AppUri pendingUri = null;

	/**
	 * Text from the intent's "body" extra, read only when "url" is present; it becomes the message
	 * of the mall-switch dialog (request 704) and is passed on when the screen restarts.
	 */
	public String pendingBody = null;

	/**
	 * When true, showPendingUri switches to the URI's mall without asking. handleIntent reassigns
	 * it only for a non-null intent, so a null intent leaves the previous value in place.
	 */
	public boolean fromNotification = false;

	/** アプリ起動モード */
	public int launchMode = LAUNCH_MODE_NONE;

	/**
	 * The launchMode values read from the "extra.PARAM_3" extra: FINISH closes the screen, LOGIN
	 * restarts at StartActivity, and NONE, like any unknown value, continues normal setup.
	 */
	private static final int LAUNCH_MODE_NONE = 0;

	private static final int LAUNCH_MODE_FINISH = 1;

	private static final int LAUNCH_MODE_LOGIN = 2;

	/**
	 * Horizontal room one indicator takes, in pixels: its width plus a side margin on each side. A
	 * width of 80 with margins of 4 gives 88.
	 */
	public int indicatorSpan;

	public int screenWidth;

	/**
	 * Holds the page objects (home, coupon, shop, map, news) that other methods reach into.
	 * Several of them can be null before their page is built, so callers check them first.
	 */
	public MallPagerAdapter adapter;

	public ViewPager2 pager;

	public HorizontalScrollView indicatorScroll;

	public RadioGroup indicatorGroup;

	public View favoriteButton;

	/**
	 * Notification shown in dialog 706. It is null once the queue is drained, and the dialog's
	 * image and text are filled from it.
	 */
	public NotificationData currentNotification = null;

	/**
	 * FIFO of pending notifications. showNextNotification takes the head each time, so list order
	 * is display order.
	 */
	public final List<NotificationData> notificationQueue = new ArrayList<>();

	/** 最後に読み込んだモール情報 */
	public final MutableLiveData<MallData> mallDataState = new MutableLiveData<>();

	/** バージョンチェック結果の渡し先 */
	public static class VersionCheckListener implements AppHelper.EmptyMarker {
		/**
		 * Activity back-reference that onResume passes to VersionCheckCallback together with
		 * request code 110.
		 */
		public final MainActivity mainActivity;

		public VersionCheckListener(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}
	}

	/**
	 * Must run before handleLaunchMode in both onCreate and onNewIntent. It rebuilds the pending
	 * state from the intent, recomputes indicator metrics, and asks Firebase for the messaging
	 * token again on every call.
	 */
	public final void handleIntent(Intent intent) {
		// Reset first so that a new intent without a "url" extra does not reopen the URI from an
		// earlier intent.
		pendingUri = null;
		pendingBody = null;
		launchMode = LAUNCH_MODE_NONE;

		if (intent != null) {
			fromNotification = intent.getBooleanExtra("extra.PARAM_1", false);

			String urlString = intent.getStringExtra("url");
			if (urlString != null) {
				// A missing "mall_id" gives -1. showPendingUri then opens nothing, and openUri
				// ignores a URI whose mall id is -1.
				pendingUri = new AppUri(urlString, intent.getIntExtra("mall_id", -1));
				pendingBody = intent.getStringExtra("body");
			}

			launchMode = intent.getIntExtra("extra.PARAM_3", LAUNCH_MODE_NONE);
		}

		Resources resources = getResources();
		int indicatorWidth = (int)resources.getDimension(R.dimen.indicator_width);
		int sideMargin = (int)resources.getDimension(R.dimen.indicator_side_margin);
		// Recomputed on every intent from the dimension resources. For example, width 80 and
		// margin 4 give 80 + 4 × 2 = 88.
		indicatorSpan = indicatorWidth + sideMargin * 2;

		screenWidth = ViewUtils.getScreenSize().x;

		// 配信指標の BigQuery エクスポートを有効にし、トークン取得を待つ。
		FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true);

		// The token task result goes to TokenListener with this activity. Because this runs inside
		// handleIntent, each onNewIntent starts another token request.
		FirebaseMessaging messaging = FirebaseMessaging.getInstance();
		Task<String> tokenTask = messaging.getToken();
		tokenTask.addOnCompleteListener(new TokenListener(this));
	}

	/** 起動モードに応じて画面を終了、または StartActivity へ遷移する。 */
	public final boolean handleLaunchMode() {
		// A true result means the activity is finishing and the caller must stop setup. Unknown
		// mode values fall into the default branch and behave like NONE.
		switch (launchMode) {
		case LAUNCH_MODE_FINISH:
			finish();
			return true;
		case LAUNCH_MODE_LOGIN:
			startActivity(new Intent(this, StartActivity.class));
			finish();
			return true;
		default:
		case LAUNCH_MODE_NONE:
			return false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		handleIntent(getIntent());
		// On an early return the pager, adapter and indicators are never created; onDestroy's null
		// check on adapter covers this path.
		if (handleLaunchMode()) {
			return;
		}

		updateHeader(this);

		favoriteButton = findViewById(R.id.btn_title_favorite);

		pager = findViewById(R.id.viewPager);
		// Keeps two pages on each side of the current one alive, so nearby tabs keep their state
		// while the user swipes.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(adapter = new MallPagerAdapter(this));

		indicatorScroll = findViewById(R.id.hsv_indicator);
		indicatorGroup = findViewById(R.id.indicator);
		// Adds one RadioButton per tab title, each sized from the indicator dimensions with side
		// margins. When the adapter has no titles, the group stays empty and selectIndicator finds
		// no button to check.
		String[] pageTitles = adapter.tabTitles;
		if (pageTitles != null && pageTitles.length >= 1) {
			for (String title : pageTitles) {
				Resources resources = getResources();
				int indicatorWidth = (int)resources.getDimension(R.dimen.indicator_width);
				int indicatorHeight = (int)resources.getDimension(R.dimen.indicator_height);
				int sideMargin = (int)resources.getDimension(R.dimen.indicator_side_margin);

				RadioButton indicatorView = new RadioButton(
						this, null, R.attr.indicatorStyle);
				ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
						indicatorWidth, indicatorHeight);
				layoutParams.setMargins(sideMargin, 0, sideMargin, 0);
				indicatorView.setLayoutParams(layoutParams);
				indicatorView.setText(title);
				indicatorGroup.addView(indicatorView);
			}
		}
		// The indicator's check listener and the pager's page-change callback both receive this
		// activity, which links tab taps and page swipes.
		indicatorGroup.setOnCheckedChangeListener(new SwipeBarCheckListener(this));
		// ページ切り替えのコールバックを登録する。
		pager.registerOnPageChangeCallback(new MainPageChangeListener(this));

		// Opens on the home tab without a scroll animation. The indicator is checked directly, so
		// the first frame already shows the matching tab.
		pager.setCurrentItem(MallPagerAdapter.homeTabIndex, false);
		selectIndicator(MallPagerAdapter.homeTabIndex);

		// 初期化が完了したら測位を開始する。
		((MyApplication)getApplication()).whenInitialized(() -> {
			MyApplication application = (MyApplication)getApplication();
			if (application.pvsApi.getInitializeState() == PvsApi.InitializeState.INITIALIZE_SUCCESS) {
				application.pvsApi.startPositioning();
			}
		});

		// 選択モール情報と与えられた URI を処理する。
		reloadMall();
		// Called after reloadMall so a URI for the stored mall opens right away. Unlike
		// onNewIntent, the return value is not used here.
		showPendingUri();
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Request 120 comes from navigateToMall. With every permission granted, navigation starts
		// for the current mall if one is loaded. When PermissionUtils reports no rationale to
		// show, dialog 202 offers the app settings screen instead.
		if (requestCode == 120) {
			if (PermissionUtils.allGranted(grantResults)) {
				MallData mall = app.mallData;
				if (mall != null) {
					MallNavigationActivity.start(this, mall);
				}
			}
			else if (!PermissionUtils.shouldShowAllRationales(this, permissions)) {
				DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
				builder.requestCode = 202;
				builder.setMessage(R.string.wrn_permission_rationale);
				builder.setPositiveButton(R.string.btn_open_settings);
				builder.setNeutralButton(R.string.btn_close);
				builder.show();
			}
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Follows the same order as onCreate: read the intent, stop if the launch mode finishes
		// the screen, then handle the pending URI.
		handleIntent(intent);
		if (handleLaunchMode()) {
			return;
		}

		if (!showPendingUri()) {
			// Reached when no mall switch is pending, that is, when there is no URI, the URI has
			// mall id -1, or it was opened for the current mall. The home page is re-selected in
			// the adapter, but the pager itself is not moved.
			adapter.onPageSelected(MallPagerAdapter.homeTabIndex);
		}
	}

	@Override
	public void onBackPressed() {
		// Back from any tab other than home returns to home. On the home tab it shows the quit
		// dialog 700, which cannot be cancelled, and only its positive button finishes the screen
		// in onDialogResult.
		int currentTab = pager.getCurrentItem();
		if (currentTab != MallPagerAdapter.homeTabIndex) {
			pager.setCurrentItem(MallPagerAdapter.homeTabIndex);
		}
		else {
			final int REQ_QUIT = 700;
			DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
			builder.requestCode = REQ_QUIT;
			builder.setMessage(R.string.msg_quit_app);
			builder.setPositiveButton(R.string.btn_quit);
			builder.disableCancel();
			builder.show();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean("extra.SAVED_1", true);
	}

	@Override
	public void onResume() {
		super.onResume();

		loadPeopleCount();

		// バージョン情報を取得する。
		appVersion = null;
		// The version check runs on every resume unless dialog 110 is already showing, so a second
		// request is not sent while the user is still answering the first.
		final int REQ_CHECK_VERSION = 110;
		if (DialogHelper.findDialog(REQ_CHECK_VERSION) == null) {
			VersionCheckCallback callback = new VersionCheckCallback(
					this, REQ_CHECK_VERSION, new VersionCheckListener(this));
			HashMap<String, String> headers = new HashMap<>();
			headers.put("X-MOBILE-APP", "YOUR_MOBILE_APP_KEY");
			HttpRequest request = new HttpRequest(0,
					CmsApi.API_URI + "/settings/android_app", callback);
			request.addParams(headers);
			// Request type 0, the "X-MOBILE-APP" header and an empty file array make this a
			// parameters-only request; its answer goes to VersionCheckCallback.
			request.execute(new File[0]);
		}

		// 現ロケーションを取得してログを記録する。
		if (((MyApplication)getApplication()).mainActivityVisible) {
			((MyApplication)getApplication()).mainActivityVisible = false;

			// Either coarse or fine location is enough. Below API 23 the check is skipped and
			// permission counts as granted. The mainActivityVisible flag is cleared just above, so
			// the location log is sent at most once each time that flag is set.
			boolean permission = true;
			if (Build.VERSION.SDK_INT >= 23) {
				permission = (checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
						|| (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
			}

			if (permission) {
				try {
					// Any exception from creating or starting the fetcher is caught and dropped,
					// so the rest of onResume still runs. A null location logs nothing.
					LocationFetcher fetcher = new LocationFetcher(this);
					fetcher.requestLocation(new LocationFetcher.LocationListener() {
						@Override
						public void onLocation(final Location location) {
							if (location != null) {
								location.toString();
								// Logs latitude and longitude with %f, each wrapped in double
								// quotes, for example "35.681236""139.767125".
								MainActivity.this.logTapEvent("send_location_information",
										"アプリメイン表示", String.format(
										Locale.getDefault(), "\"%f\"\"%f\"",
										location.getLatitude(), location.getLongitude()));
							}
						}
					}, 60_000L);
				}
				catch (Exception ignored) {
				}
			}
		}

		// WAON POINT の情報を再取得する。
		MyApplication application = (MyApplication)getApplication();
		// Creates the WAON point client on first need. If creation still yields null, one status
		// code is set and nothing is fetched; otherwise a different status is set before
		// fetchPointInfo, and WaonPointStatusCallback then updates the application.
		if (application.waonClient == null) {
			application.waonClient = application.createWaonClient();
		}
		if (application.waonClient == null) {
			application.setPointStatus(-6);
		}
		else {
			application.setPointStatus(-10);
			application.waonClient.fetchPointInfo(new WaonPointStatusCallback(application));
		}
	}

	@Override
	public void onDestroy() {
		// ページのリスナーと画像の参照を解放する。
		if (adapter != null) {
			// Undoes registrations the pages made against longer-lived objects: the home page's
			// receiver and the point and login listeners in the application's timeListeners. It
			// also clears the map thumbnails so their ImageViews drop their drawables. All of this
			// happens before super.onDestroy.
			if (adapter.homePage != null) {
				adapter.homePage.context.unregisterReceiver(adapter.homePage.messageReceiver);
				if (adapter.homePage.pointListener != null) {
					adapter.homePage.application.timeListeners.remove(adapter.homePage.pointListener);
				}
			}

			if (adapter.couponPage != null) {
				if (adapter.couponPage.loginListener != null) {
					adapter.couponPage.app.timeListeners.remove(adapter.couponPage.loginListener);
				}
			}

			if (adapter.mapPage != null) {
				for (Map.Entry<ImageView, String> entry : adapter.mapPage.thumbnailUrls.entrySet()) {
					ImageView imageView = entry.getKey();
					imageView.setImageDrawable(null);
				}
				adapter.mapPage.thumbnailUrls.clear();
			}
		}
		super.onDestroy();
	}

	public final void selectIndicator(int index) {
		// Returns null for an index with no indicator, in which case nothing changes. The scroll
		// is posted so it runs after the indicator row has been laid out.
		RadioButton indicator = ViewUtils.getRadioButtonAt(indicatorGroup, index);
		if (indicator != null) {
			indicator.setChecked(true);
			indicatorScroll.post(new MainScrollRunnable(this, index));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 102 comes from switchMall. Only RESULT_OK reloads the mall, but the home page,
		// the favorite button and the coupon list are refreshed either way. A stored
		// favorite-popup id of 1 shows the thanks popup, which then stores 2.
		if (requestCode == 102) {
			// モール切り替え画面から戻った。
			if (resultCode == Activity.RESULT_OK) {
				reloadMall();
			}

			adapter.reloadHomePage();

			if (favoriteButton != null) {
				MallData mall = app.mallData;
				favoriteButton.setSelected(mall != null && mall.isFavorite());
			}

			if (adapter.couponPage != null) {
				adapter.couponPage.refreshAdapter();
			}

			if (SettingsStore.getFavoritePopupId(this, getMallId()) == 1) {
				showFavoriteThanks(app.mallData);
			}
		}
		else if (requestCode == 126) {
			// WAON バーコード画面から戻った。
			if (resultCode != Activity.RESULT_OK) {
				return;
			}

			// Coming back from the barcode screen with RESULT_OK moves to the coupon tab without
			// animation and reloads the coupons.
			pager.setCurrentItem(MallPagerAdapter.couponTabIndex, false);
			selectIndicator(MallPagerAdapter.couponTabIndex);

			if (adapter.couponPage != null) {
				adapter.couponPage.reload(false);
			}
		}
		else if (requestCode == 309 || (requestCode >= 301 && requestCode <= 307)) {
			if (resultCode != Activity.RESULT_OK) {
				return;
			}

			// 詳細画面から戻った場合、クーポン一覧はリロードする。
			if (adapter.couponPage == null) {
				return;
			}
			adapter.couponPage.reload(false);
		}
		else if (requestCode == 344) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				// Request 344 comes from the search bar. The keywords are always stored on the
				// panel, but a search runs only for non-empty keywords with a loaded mall. The old
				// pagination and items are cleared and the refresh spinner starts before the
				// request, so KeywordShopListCallback fills an empty list.
				String keywords = data.getStringExtra("extra.RESULT");
				ShopSearchPanel panel = adapter.shopPage;
				panel.setKeywords(keywords);
				if (keywords != null && !keywords.isEmpty() && panel.mallData != null) {
					if (panel.activity instanceof BaseActivity) {
						((BaseActivity)panel.activity).logTapEvent(
								"search_shop", "ショップ検索/絞込結果", keywords);
					}

					// まず空にする。
					panel.paginationLinks = null;

					panel.setBottomSheetExpanded(false);

					panel.noInformationText.setVisibility(View.GONE);
					if (panel.shopAdapter != null) {
						panel.shopAdapter.clearItems();
					}
					panel.swipeLayout.setRefreshing(true);

					CmsApi.searchShops(panel.context, panel.mallData.getId(),
							keywords, new KeywordShopListCallback(panel), true);
				}
			}
		}
		else if (requestCode == 802) {
			// アプリ設定画面から戻った。
			if (PermissionUtils.hasAllPermissions(this, Permissions.fineLocationPermissions)) {
				MallNavigationActivity.start(this, app.mallData);
			}
		}
		else if (requestCode == 123) {
			// フロアマップから戻った。
			if (resultCode == Activity.RESULT_OK) {
				// Returning from the floor map with RESULT_OK shows the shop tab and expands its
				// bottom sheet.
				pager.setCurrentItem(MallPagerAdapter.shopTabIndex);

				adapter.shopPage.setBottomSheetExpanded(true);
			}
		}
		else if (requestCode == 124) {
			// WAON 登録状況画面から戻った。
			if (resultCode == Activity.RESULT_OK) {
				showWaonPopup(app.mallData);
			}
		}
	}

	/** 関連モールの index 番目をお気に入りに登録する。範囲外ならホームをリロードする。 */
	public static void selectMallAt(
			final MainActivity activity, final MallData[] relatedMalls, final int index) {
		// A null array, or an index equal to or past its length (for example 2 with two related
		// malls), ends the chain by reloading the home page. Otherwise the mall is marked favorite
		// locally before the server request, and MallRetryCallback receives the array and index.
		if (relatedMalls == null || relatedMalls.length <= index) {
			activity.adapter.reloadHomePage();
			return;
		}

		relatedMalls[index].setFavorite(true);
		CmsApi.postMallFavorite(activity, relatedMalls[index].getId(),
				new MallRetryCallback(activity, relatedMalls, index), true);
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View view) {
		// Views across all pages share this one handler: the view id picks the action, and the tag
		// carries the data. Ids not listed here go to BaseActivity.onClick.
		switch (view.getId()) {
		case R.id._dlg_btn_close_favorite_popup:
			DialogHelper.dismiss(713);
			break;

		case R.id._dlg_btn_close_waon_popup:
			DialogHelper.dismiss(714);
			break;

		case R.id.btn_top:
			{
				// ヘッダのボタン。タグのメニュー番号をもとに遷移先を決定する。
				Object tag = view.getTag();
				if (tag instanceof Integer) {
					int destination = (Integer)tag;
					String eventDetails;
					switch (destination) {
					case 1:
						logTapEvent("tap_icon", "ホーム", "モールへナビ");

						navigateToMall();
						break;
					case 2:
						logTapEvent("tap_icon", "ホーム", "ショップ");

						pager.setCurrentItem(MallPagerAdapter.shopTabIndex);
						break;
					case 3:
						// フロアマップは種別で処理を変える。
						logTapEvent("tap_icon", "ホーム", "フロアマップ");

						MallPropertyData mallProperty = app.mallProperty;
						// An API-type floor map opens FloorMapActivity for result 123, whose OK
						// answer shows the shop tab. A web-type map opens its URL, or shows a
						// toast when no URL is set. Any other type does nothing.
						switch (mallProperty.getFloorMapType()) {
						case MallPropertyData.MAP_TYPE_API:
							Intent intent2 = new Intent(this, FloorMapActivity.class);
							startActivityForResult(intent2, 123);
							break;
						case MallPropertyData.MAP_TYPE_WEB:
							String setUrl = mallProperty.getFloorMapUrl();
							if (setUrl != null) {
								WebViewActivity.openUrl(this, setUrl);
							}
							else {
								Toast.makeText(this, R.string.err_no_floor_map_url,
										Toast.LENGTH_SHORT).show();
							}
							break;
						}
						break;
					case 4:
						logTapEvent("tap_icon", "ホーム", "周辺情報");

						pager.setCurrentItem(MallPagerAdapter.naviTabIndex);
						break;
					case 7:
						eventDetails = "ショップニュース";

						logTapEvent("tap_icon", "ホーム", eventDetails);

						adapter.selectNewsTab(1);
						pager.setCurrentItem(MallPagerAdapter.newsTabIndex);
						break;
					case 8:
						eventDetails = "イベントニュース";

						logTapEvent("tap_icon", "ホーム", eventDetails);

						adapter.selectNewsTab(0);
						pager.setCurrentItem(MallPagerAdapter.newsTabIndex);
						break;
					case 9:
						logTapEvent("tap_icon", "ホーム", "クーポン");

						pager.setCurrentItem(MallPagerAdapter.couponTabIndex);
						break;
					case 10:
						logTapEvent("tap_icon", "ホーム", "キャンペーン");

						pager.setCurrentItem(MallPagerAdapter.campaignTabIndex);
						break;
					case 11:
						// Only reads which news sub-tab is checked, for the log text. If the news
						// page does not exist or neither tab is checked, it logs event news. The
						// sub-tab itself is left unchanged.
						int selectedNewsTab = -1;
						if (adapter.newsPage != null) {
							if (adapter.newsPage.eventTabButton.isChecked()) {
								selectedNewsTab = 0;
							}
							else if (adapter.newsPage.shopNewsTabButton.isChecked()) {
								selectedNewsTab = 1;
							}
						}
						eventDetails = (selectedNewsTab == 1) ? "ショップニュース" : "イベントニュース";

						logTapEvent("tap_icon", "ホーム", eventDetails);

						pager.setCurrentItem(MallPagerAdapter.newsTabIndex);
						break;

					case 12:
						pager.setCurrentItem(MallPagerAdapter.guideTabIndex);
						break;

					case 13:
						pager.setCurrentItem(MallPagerAdapter.myAppTabIndex);
						break;

					default:
						// 該当なし
						break;
					}
				}
			}
			break;

		case R.id.btn_title_favorite:
			// 選択モールがお気に入りならモール切り替え、そうでなければお気に入り追加を確認する。
			if (view.isSelected()) {
				logTapEvent("tap_like_mall", "ホーム", "モール切替");

				switchMall();
			}
			else {
				confirmAddFavorite();
			}
			break;

		case R.id.et_search:
			// 検索バーからキーワードを入力させる。
			InputTextActivity.start(this, 344);
			break;

		case R.id.v_timeline_link1:
		case R.id.v_timeline_link2:
		case R.id.v_timeline_link3:
		case R.id.v_timeline_link4:
			{
				Object tag = view.getTag();
				if (tag instanceof String) {
					String urlString = (String)tag;
					logTapEvent("tap_message_picture", "ホーム",
							AppHelper.describeAppUri(urlString));
					int mallId = getMallId();
					if (urlString != null) {
						AppUri uri = new AppUri(urlString);
						// A link tied to a specific mall opens only while that mall is shown. For
						// a link to mall 5 while mall 3 is displayed, nothing happens; a link for
						// any mall always opens.
						if (!(uri.getMallId() > AppUri.ID_ANY_MALL && !uri.matchesMall(mallId))) {
							openUri(this, uri);
						}
					}
				}
			}
			break;

		case R.id.v_shopping_app:
			ViewUtils.openUri(this, Uri.parse(
					"https://cms.mallapp.example/android/open"));
			break;

		case R.id.v_netsuper_app:
			ViewUtils.openUri(this, Uri.parse(
					"https://shop.grocer.example/netsuper/01050000052530/"));
			break;

		case R.id.v_favorite_mall:
			{
				Object tag = view.getTag();
				// A null tag opens the mall list. A MallData tag for the mall already shown only
				// shows a toast; any other mall becomes the stored selection and is reloaded.
				if (tag == null) {
					switchMall();
				}
				else if (tag instanceof MallData) {
					int favoriteMallId = ((MallData)tag).getId();
					if (getMallId() == favoriteMallId) {
						Toast.makeText(this, R.string.msg_current_mall, Toast.LENGTH_SHORT).show();
					}
					else {
						SettingsStore.setSelectedMallId(this, favoriteMallId);
						reloadMall();
					}
				}
			}
			break;

		case R.id.btn_other:
			logTapEvent("tap_icon", "ホーム", "モール切替");

			switchMall();
			break;

		case R.id.btn_navi:
			logTapEvent("navi_to_mall", "周辺情報", "モールへナビ");

			navigateToMall();
			break;

		case R.id.btn_walking:
			{
				logTapEvent("tap_walking", "ホーム", "イオンモールウォーキング");
				Intent walkingIntent = new Intent(this, WalkingActivity.class);
				walkingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				walkingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(walkingIntent);
			}
			break;

		case R.id.btn_waon_barcode:
			startActivityForResult(
					new Intent(this, WaonBarcodeActivity.class), 126);
			break;

		case R.id.btn_waon_register:
			logTapEvent("tap_bar", "ホーム", "WAON登録（未認証）");

			showWaonPoints();
			break;

		// ショップ情報/ニュースのアイテムがタップされたとき・・・
		case R.id.v_click_item:
			{
				// List item taps need a loaded mall. The tag's type picks the detail screen, and
				// only some of these screens are started for a result that onActivityResult
				// handles.
				if (app.mallData == null) {
					return;
				}

				Object tag = view.getTag();
				if (tag instanceof ShopNewsData) {
					ShopNewsData news = (ShopNewsData)tag;
					if (news != null) {
						ShopData shop = news.getShop();
						// A news item without a shop logs shop id 0 and an empty name.
						int shopId = 0;
						String shopName = "";
						if (shop != null) {
							shopId = shop.getId();
							shopName = shop.getName();
						}
						logTapEvent("tap_news", "ショップニュース一覧", String.format(Locale.getDefault(),
								"ショップニュース\"%d\"\"%s\"\"%d\"\"%s\"",
								shopId, shopName, news.getId(), news.getTitle()));
					}
					NewsDetailActivity.startForResult(this, 309, 0, news.getId());
				}
				else if (tag instanceof EventNewsData) {
					EventNewsData news = (EventNewsData)tag;
					logTapEvent("tap_news", "イベントニュース一覧", String.format(
							Locale.getDefault(), "イベントニュース\"%d\"\"%s\"",
							news.getId(), news.getTitle()));

					NewsDetailActivity.start(this, 1, news.getId());
				}
				else if (tag instanceof CouponData) {
					CouponData coupon = (CouponData)tag;
					MallData mallData = app.mallData;
					MyApplication application = (MyApplication)getApplication();
					// A coupon linked to WAON points, while the application's lastTimestamp is
					// negative, asks the user to register (dialog 716, whose positive button opens
					// the WAON point page). Otherwise the coupon opens only when no mall is loaded
					// or the mall is a favorite; any other case asks to add the mall as a favorite
					// (dialog 715).
					if (coupon.hasWpLinkageTag() && application != null
							&& application.lastTimestamp < 0L
					) {
						DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
						builder.requestCode = 716;
						builder.setMessage(R.string.confirm_register_waon_card);
						builder.setPositiveButton(R.string.btn_mall_register);
						builder.setNegativeButton(R.string.btn_no);
						builder.show();
					}
					else if (mallData == null || mallData.isFavorite()) {
						// 利用可能なクーポンはクーポン詳細へ遷移する。
						logTapEvent("tap_coupon", "クーポン/お買物券/引換券一覧",
								AppHelper.getCouponScreenName(coupon));
						CouponDetailActivity.startWithCoupon(this, 301, coupon);
					}
					else {
						DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
						builder.requestCode = 715;
						builder.setMessage(R.string.confirm_add_favorite_current);
						builder.setPositiveButton(R.string.btn_add);
						builder.setNegativeButton(R.string.btn_no);
						builder.show();
					}
				}
				else if (tag instanceof VoucherData) {
					MallData mallData = app.mallData;
					// Vouchers use the same favorite gate as coupons. The log names the favorites
					// list when the coupon page's second tab is selected.
					if (mallData == null || mallData.isFavorite()) {
						String eventDetails = "クーポン/お買物券/引換券一覧";
						if (adapter.isCouponSecondTabSelected(MallPagerAdapter.couponTabIndex)) {
							eventDetails = "お気に入り一覧";
						}
						VoucherData voucher = (VoucherData)tag;
						logTapEvent("tap_voucher", eventDetails,
								"お買物券詳細" + AppHelper.getItemLabel(voucher));
						Intent intent2 = new Intent(this, VoucherDetailActivity.class);
						intent2.putExtra("extra.PARAM_1", voucher);
						startActivityForResult(intent2, 301);
					}
					else {
						DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
						builder.requestCode = 715;
						builder.setMessage(R.string.confirm_add_favorite_current);
						builder.setPositiveButton(R.string.btn_add);
						builder.setNegativeButton(R.string.btn_no);
						builder.show();
					}
				}
				else if (tag instanceof ExchangeTicketData) {
					MallData mallData = app.mallData;
					// Exchange tickets follow the same gate and logging as vouchers, then open
					// their detail screen with request 301.
					if (mallData == null || mallData.isFavorite()) {
						String eventDetails = "クーポン/お買物券/引換券一覧";
						if (adapter.isCouponSecondTabSelected(MallPagerAdapter.couponTabIndex)) {
							eventDetails = "お気に入り一覧";
						}
						ExchangeTicketData ticket = (ExchangeTicketData)tag;
						logTapEvent("tap_exchange_ticket", eventDetails, AppHelper.getExchangeTicketScreenName(ticket));
						ExchangeTicketDetailActivity.launch(this, 301, ticket);
					}
					else {
						DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
						builder.requestCode = 715;
						builder.setMessage(R.string.confirm_add_favorite_current);
						builder.setPositiveButton(R.string.btn_add);
						builder.setNegativeButton(R.string.btn_no);
						builder.show();
					}
				}
				else if (tag instanceof EntertainmentData) {
					EntertainmentData news = (EntertainmentData)tag;
					NewsDetailActivity.start(this, 4, news.getId());
				}
				else if (tag instanceof CampaignData) {
					CampaignData campaign = (CampaignData)tag;
					logTapEvent("tap_campaign", "キャンペーン一覧", AppHelper.getCampaignScreenName(campaign));
					AppHelper.startCampaignActivity(this, campaign);
				}
			}
			break;

		case R.id.btn_detail:
			{
				// 一覧の項目の「詳細」ボタン。
				if (app.mallData == null) {
					return;
				}
				Object tag = view.getTag();
				// Shops open their detail screen with request 307, whose OK result reloads the
				// coupon list. Facilities open the news detail screen with kind 3 and no result.
				if (tag instanceof ShopData) {
					ShopData shop = (ShopData)tag;

					logTapEvent("tap_shop", "ショップ一覧", AppHelper.getShopScreenName(shop));

					int shopId = shop.getId();
					ShopDetailActivity.launch(this, 307, shopId);
				}
				else if (tag instanceof FacilityData) {
					// 設備
					int facilityId = ((FacilityData)tag).getId();
					NewsDetailActivity.start(this, 3, facilityId);
				}
			}
			break;

		case R.id.btn_navigation:
			{
				Object tag = view.getTag();
				// Unlike the item and detail taps above, navigation does not require a loaded
				// mall. Shops use the launcher helper, while facilities pass kind 2 and the
				// facility through the intent extras.
				if (tag instanceof ShopData) {
					ShopData shop = (ShopData)tag;
					String tapDetails = String.format(Locale.getDefault(),
							"ショップナビ\"%d\"\"%s\"\"位置情報未取得\"", shop.getId(), shop.getName());
					logTapEvent("indoor_navi", "ショップ一覧", tapDetails);
					ShopNavigationActivity.start(this, shop);
				}
				else if (tag instanceof FacilityData) {
					FacilityData facility = (FacilityData)tag;
					Intent intent = new Intent(this, ShopNavigationActivity.class);
					intent.putExtra("extra.PARAM_1", 2);
					intent.putExtra("extra.PARAM_2", facility);
					startActivity(intent);
				}
			}
			break;

		case R.id.btn_neighbor_mall:
			{
				Object tag = view.getTag();
				if (tag instanceof Integer) {
					// 周辺モールへ切り替える。
					int neighborMallId = (Integer)tag;
					// An Integer tag of 0 or below is ignored. A String tag is opened as a URI as
					// it stands.
					if (neighborMallId >= 1) {
						SettingsStore.setSelectedMallId(this, neighborMallId);
						reloadMall();
					}
				}
				else if (tag instanceof String) {
					String url = (String)tag;
					ViewUtils.openUri(this, Uri.parse(url));
				}
			}
			break;

		case R.id.btn_profile:
			{
				logTapEvent("tap_menu", "設定メニュー", "プロフィール登録");

				Intent intent = new Intent(this, ProfileActivity.class);
				intent.putExtra("extra.PARAM_1", false);
				startActivity(intent);
			}
			break;

		case R.id.btn_faq:
			logTapEvent("tap_menu_faq", "設定メニュー", "よくあるご質問");

			startActivity(new Intent(this, FaqListActivity.class));
			break;

		case R.id.btn_migrate:
			{
				logTapEvent("tap_menu_handover", "設定メニュー", "データ引き継ぎ");

				Intent intentMigration = new Intent(this, MigrationActivity.class);
				intentMigration.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentMigration.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intentMigration);
			}
			break;

		case R.id.btn_eula:
			{
				logTapEvent("tap_menu", "設定メニュー", "利用規約");

				// ユーザ利用規約
				Intent eulaIntent = new Intent(this, Eula2Activity.class);
				startActivity(eulaIntent);
			}
			break;

		case R.id.btn_usage:
			{
				logTapEvent("tap_menu", "設定メニュー", "アプリの使い方");

				Intent intentTutorial = new Intent(this, TutorialActivity.class);
				intentTutorial.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentTutorial.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intentTutorial);
			}
			break;

		case R.id.btn_privacy_policy:
			// プライバシーポリシー
			logTapEvent("tap_menu", "設定メニュー", "プライバシーポリシー");

			ViewUtils.openUri(this, Uri.parse("https://www.mall.example/static/detail/privacy"));
			break;

		case R.id.btn_favorite:
			{
				Object tag = view.getTag();

				if (tag instanceof ShopData) {
					// ショップお気に入り追加/解除

					ShopData shop = (ShopData)tag;
					if (shop == null || app.mallData == null) {
						return;
					}

					// タップ時の現在値から、反転値をつくってリクエストする。
					boolean bFavorite = !shop.isFavorite();

					String eventId = "remove_like_shop";
					if (bFavorite) {
						eventId = "add_like_shop";
					}
					logTapEvent(eventId, "ショップ（一覧、詳細、検索結果の一覧）", AppHelper.getShopScreenName(shop));

					shop.setFavorite(bFavorite);
					view.setSelected(bFavorite);

					adapter.onPageSelected(MallPagerAdapter.shopTabIndex);

					// サーバ通信する。
					int mallId = getMallId();
					int shopId = shop.getId();
					if (bFavorite) {
						CmsApi.postShopFavorite(this, mallId, shopId, null, true);
					}
					else {
						CmsApi.deleteShopFavorite(this, mallId, shopId, null, true);
					}
				}
				else if (tag instanceof CouponData) {
					// クーポンお気に入り追加/解除

					CouponData coupon = (CouponData)tag;
					if (coupon == null || app.mallData == null) {
						return;
					}

					// タップ時の現在値から、反転値をつくってリクエストする。
					boolean bFavorite = !coupon.isFavorite();

					// Coupon favorites use the same flip, but the log records "reset_like_coupon"
					// when removing, and the screen name depends on which coupon sub-tab is
					// selected.
					String screenName = "クーポン/お買物券/引換券一覧";
					if (adapter.isCouponSecondTabSelected(MallPagerAdapter.couponTabIndex)) {
						screenName = "お気に入り一覧";
					}
					String eventId = "reset_like_coupon";
					if (bFavorite) {
						eventId = "add_like_coupon";
					}
					logTapEvent(eventId, screenName, AppHelper.getCouponScreenName(coupon));

					coupon.setFavorite(bFavorite);
					view.setSelected(bFavorite);

					int mallId = getMallId();
					int couponId = coupon.getId();
					if (bFavorite) {
						CmsApi.postCouponFavorite(this, mallId, couponId, null, true);
					}
					else {
						CmsApi.deleteCouponFavorite(this, mallId, couponId, null, true);
					}
				}
			}
			break;

		case R.id.btn_waon_status:
			{
				logTapEvent("tap_menu", "設定メニュー", "WAON登録状況");

				Intent intentWaonCard = new Intent(this, WaonCardActivity.class);
				intentWaonCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentWaonCard.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivityForResult(intentWaonCard, 124);
			}
			break;

		case R.id.btn_walking_signout:
			// Google sign-out is offered only when GoogleSignIn has a last signed-in account;
			// otherwise a warning toast is shown.
			if (GoogleSignIn.getLastSignedInAccount(this) != null) {
				startActivity(new Intent(this, WalkingSignOutActivity.class));
			}
			else {
				AppHelper.showToast(this, R.string.wrn_google_fit_signout);
			}
			break;
		case R.id.btn_review_top_positive:
			{
				// The review flow closes prompt 710 and then opens either the positive dialog
				// (711) or the negative dialog (712). The buttons in those dialogs dismiss them
				// and lead to the store page or the contact screen.
				DialogHelper.dismiss(710);

				logTapEvent("answer_positive", "ホーム", "使いやすい");

				DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
				builder.requestCode = 711;
				builder.layoutRes = R.layout.dlg_review_positive;
				builder.show();
			}
			break;
		case R.id.btn_review_top_negative:
			{
				DialogHelper.dismiss(710);

				logTapEvent("answer_negative", "ホーム", "使いにくい");

				DialogHelper.DialogBuilder builderReviewNegative = new DialogHelper.DialogBuilder(this);
				builderReviewNegative.requestCode = 712;
				builderReviewNegative.layoutRes = R.layout.dlg_review_negative;
				builderReviewNegative.show();
			}
			break;
		case R.id.btn_review_positive_cancel:
			DialogHelper.dismiss(711);
			logTapEvent("notnow_review", "ホーム", "やめておく");
			break;
		case R.id.btn_review_positive_post:
			DialogHelper.dismiss(711);

			logTapEvent("request_review", "ホーム", "応援する");

			// レビュー画面を表示させる
			ViewUtils.openPlayStore(this);
			break;
		case R.id.btn_review_negative_cancel:
			DialogHelper.dismiss(712);

			logTapEvent("notnow_suggestion", "ホーム", "やめておく");
			break;
		case R.id.btn_review_negative_post:
			DialogHelper.dismiss(712);

			logTapEvent("request_suggestion", "ホーム", "改善してほしいことを書く");

			ContactUsActivity.launch(this);
			break;

		default:
			super.onClick(view);
			break;
		}
	}

	/** 表示中のモールのお気に入り登録を確認する。関連モールがなければそのまま登録する。 */
	public final void confirmAddFavorite() {
		// Does nothing for a mall id below 1 or with no mall loaded. When related mall names
		// exist, dialog 707 asks whether to include them: positive calls addFavorite(true) and
		// negative calls addFavorite(false). With no names it adds only this mall at once.
		if (getMallId() >= 1) {
			MallData mallData = app.mallData;
			if (mallData != null) {
				String mallNames = AppHelper.joinMallNames(mallData.getRelatedMalls());
				if (mallNames != null && !mallNames.isEmpty()) {
					DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
					builder.requestCode = 707;
					builder.message = getString(R.string.confirm_add_favorites_fmt, mallNames);
					builder.setPositiveButton(R.string.btn_add);
					builder.setNegativeButton(R.string.btn_no);
					builder.show();
				}
				else {
					addFavorite(false);
				}
			}
		}
	}

	/** 表示中のモールをお気に入りに追加する。 */
	public final void addFavorite(boolean fromRelatedMalls) {
		// Marks the mall as favorite locally, on the button and in the coupon list, before the
		// request. On a successful response it shows the thanks popup unless the stored popup id
		// is already 2, then either favorites the related malls starting at index 0 or reloads the
		// home page.
		MallData mallData = app.mallData;
		if (mallData == null) {
			return;
		}
		logTapEvent("add_like_mall_by_header", "ホーム", String.format(
				Locale.JAPANESE, "お気に入り追加\"%s\"", mallData.getDisplayName()));

		favoriteButton.setSelected(true);
		mallData.setFavorite(true);

		if (adapter.couponPage != null) {
			adapter.couponPage.refreshAdapter();
		}

		CmsApi.postMallFavorite(this, mallData.getId(), new HttpRequest.ResponseCallback() {
			@Override
			public void onResponse(HttpResponse response) {
				if (response.isSuccess()) {
					if (SettingsStore.getFavoritePopupId(MainActivity.this,
							mallData.getId()) != 2
					) {
						showFavoriteThanks(mallData);
					}

					if (fromRelatedMalls) {
						selectMallAt(MainActivity.this, mallData.getRelatedMalls(), 0);
					}
					else {
						adapter.reloadHomePage();
					}
				}
			}
		}, true);
	}

	public final void showFavoriteThanks(MallData mallData) {
		if (mallData == null) {
			return;
		}

		// Writes popup id 2 even when the popup is missing or unavailable, so later calls from
		// addFavorite and onActivityResult skip it for this mall.
		ThanksPopupData popupData = mallData.getFavoriteThanksPopup();
		if (popupData != null && popupData.isAvailable()) {
			DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
			builder.requestCode = 713;
			builder.layoutRes = R.layout.dlg_thanks_favorite;
			builder.show();
		}

		SettingsStore.setFavoritePopupId(this, mallData.getId(), 2);
	}

	/** キューイングされている通知を処理する。 */
	public final void showNextNotification() {
		// Takes notifications from the head of the queue, and null entries are skipped by calling
		// itself again. The View button appears only for a non-empty URL. In onDialogResult, only
		// the negative button moves on to the next notification.
		if (notificationQueue.size() == 0) {
			currentNotification = null;
			return;
		}
		currentNotification = notificationQueue.get(0);
		notificationQueue.remove(0);

		if (currentNotification == null) {
			showNextNotification();
			return;
		}

		String url = currentNotification.getUrl();

		final int REQ_NOTIFICATION = 706;
		DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
		builder.requestCode = REQ_NOTIFICATION;
		builder.layoutRes = R.layout.dlg_mall_notification;
		builder.setNegativeButton(R.string.btn_close);
		if (url != null && !url.isEmpty()) {
			builder.setPositiveButton(R.string.btn_view);
		}
		builder.show();
	}

	/** WAON のポップアップを一度だけ表示する。 */
	public final void showWaonPopup(MallData mallData) {
		if (mallData == null) {
			return;
		}

		// The skip flag is written after the first call even when no popup was available, so the
		// popup is offered at most once per install.
		if (android.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean("data.SKIP_WAON_POPUP", false)) {
			return;
		}

		ThanksPopupData popupData = mallData.getWaonThanksPopup();
		if (popupData != null && popupData.isAvailable()) {
			DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
			builder.requestCode = 714;
			builder.layoutRes = R.layout.dlg_thanks_waon;
			builder.show();
		}

		android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putBoolean("data.SKIP_WAON_POPUP", true).apply();
	}

	public final void switchMall() {
		// Starts the mall list for request 102 with "extra.PARAM_1" set to false. SINGLE_TOP keeps
		// a repeated tap from stacking a second list.
		Intent intent = new Intent(this, MallListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("extra.PARAM_1", false);
		startActivityForResult(intent, 102);
	}

	/** モールへのナビを開始する。位置情報が無効ならユーザに有効化させる。 */
	public final void navigateToMall() {
		// With location turned off, dialog 705 offers the system location settings and the method
		// stops. If permissions are missing, they are requested with code 120 and
		// onRequestPermissionsResult continues the navigation.
		if (!AppHelper.isLocationEnabled(this)) {
			DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
			builder.setMessage(R.string.msg_enable_gps);
			builder.setPositiveButton(R.string.btn_open_settings);
			builder.disableCancel();
			builder.requestCode = 705;
			builder.show();
			return;
		}

		String[] permissions = Permissions.fineLocationPermissions;
		if (!PermissionUtils.requestPermissionsIfNeeded(this, permissions, 120)) {
			return;
		}

		MallData mallData = app.mallData;
		MallNavigationActivity.start(this, mallData);
	}

	/** モール情報をヘッダーのお気に入りボタンと各ページに反映する。 */
	public final void applyMallData(MallData mallData) {
		if (favoriteButton != null) {
			favoriteButton.setSelected(mallData != null && mallData.isFavorite());
		}
		if (adapter != null) {
			adapter.setMallData(mallData);
		}
	}

	/** 選択モールの情報をリロードする。 */
	public final void reloadMall() {
		// Clears the mall from the header, the pages and the shared app state before fetching, so
		// no page keeps showing the previous mall while the new one loads. A stored id below 0
		// fetches nothing and leaves the pages empty.
		applyMallData(null);

		// モール関連の情報を手放す。
		app.mallData = null;
		adapter.setMallData(null);
		applyMallProperty(null);

		MainActivityListener listener = new MainActivityListener(this);

		updateHeader(this);

		// モール情報を再取得する。
		int mallId = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.mall.ID_MALL", -1);
		if (mallId >= 0) {
			CmsApi.getMall(this, mallId, new MallDataCallback(this, this, listener), true);
		}
	}

	/** 保留している URI のモールに切り替えて URI を開く。 */
	public final void openPendingUri() {
		// Stores the URI's mall as the selection and starts reloading it, then opens the URI at
		// once without waiting for the mall data to arrive. The URI is cleared afterwards so it is
		// opened only once.
		if (pendingUri != null) {
			SettingsStore.setSelectedMallId(this, pendingUri.getMallId());
			reloadMall();

			openUri(this, pendingUri);
			pendingUri = null;
		}
	}

	/** 保留中の URI を処理する。モール切り替えが必要な場合は true を返す。 */
	public final boolean showPendingUri() {
		// Returns true only when the URI needs a different mall. For a URI for mall 12 while mall
		// 3 is stored, it switches at once if the intent came from a notification, or otherwise
		// shows dialog 704 with the body text. A URI for the stored mall opens immediately and
		// returns false, as does a URI with mall id -1.
		if (pendingUri != null && pendingUri.getMallId() != -1) {
			// 遷移に必要なモールが選択されているか？
			int selectedMallId = android.preference.PreferenceManager.getDefaultSharedPreferences(this)
					.getInt("setting.mall.ID_MALL", -1);
			if (!pendingUri.matchesMall(selectedMallId)) {
				// 通知タップなら自動切り替え扱いにする。
				if (fromNotification) {
					openPendingUri();
				}
				else {
					DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
					builder.setTitle(R.string.title_dlg_notification2);
					builder.message = pendingBody;
					builder.setPositiveButton(R.string.btn_switch_mall);
					builder.disableCancel();
					builder.requestCode = 704;
					builder.show();
				}
				return true;
			}
			else {
				openUri(this, pendingUri);
			}
		}
		return false;
	}

	/** 指定した URI に応じて処理を行う。（URIがnull）も有効 */
	public final void openUri(Activity activity, AppUri uri) {
		// AppHelper gets the first chance, then the WAON point URI. Below that, only URIs with a
		// mall id other than -1 and a known type act, and the mall is not checked against the
		// current one here. An item id opens the detail screen, for example "coupons" with item 42
		// opens coupon 42 for request 301; without an item id the matching tab is shown.
		if (uri == null) {
			return;
		}

		if (AppHelper.handleAppUri(activity, uri)) {
			return;
		}

		if (uri.isWaonPoint()) {
			showWaonPoints();
			return;
		}

		String type = uri.getType();

		if (uri.getMallId() == -1) {
			// 無視
		}
		else if (type != null) {
			int itemId = uri.getItemId();

			switch (type) {
			case "coupons":
				if (itemId != -1) {
					// 詳細画面に遷移させる。
					CouponDetailActivity.startById(activity, 301, itemId);
				}
				else {
					pager.setCurrentItem(MallPagerAdapter.couponTabIndex);
				}
				break;

			case "campaigns":
				if (itemId != -1) {
					// キャンペーン詳細に遷移させる。
					Intent intent = new Intent(activity, InstantWinActivity.class);
					intent.putExtra("extra.PARAM_2", itemId);
					activity.startActivityForResult(intent, 302);
				}
				else {
					pager.setCurrentItem(MallPagerAdapter.campaignTabIndex);
				}
				break;

			case "entertainments":
				if (itemId != -1) {
					// お知らせ詳細に遷移させる。
					NewsDetailActivity.start(activity, 4, itemId);
				}
				else {
					pager.setCurrentItem(MallPagerAdapter.entertainmentTabIndex);
				}
				break;

			case "event_announcements":
				if (itemId != -1) {
					// お知らせ詳細に遷移させる。
					NewsDetailActivity.start(activity, 1, itemId);
				}
				else {
					adapter.selectNewsTab(0);
					pager.setCurrentItem(MallPagerAdapter.newsTabIndex);
				}
				break;

			case "shop_announcements":
				if (itemId != -1) {
					// お知らせ詳細に遷移させる。
					NewsDetailActivity.startForResult(activity, 309, 0, itemId);
				}
				else {
					adapter.selectNewsTab(1);
					pager.setCurrentItem(MallPagerAdapter.newsTabIndex);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onDialogResult(int requestCode, AlertDialog dialog, int which, View contentView) {
		// In the version dialog, negative stores the version code to skip and keeps the screen
		// open. Positive opens the store and then finishes, neutral only finishes, and any other
		// value does nothing.
		if (requestCode == 110) {
			// バージョン確認ダイアログ
			if (which == AlertDialog.BUTTON_NEGATIVE) {
				// 今回のバージョンをスキップさせる。
				if (appVersion != null) {
					int versionCode = appVersion.getVersionCode();
					android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit()
							.putInt("setting.SKIPPED_VERSION", versionCode).apply();
				}
				return;
			}
			if (which == AlertDialog.BUTTON_POSITIVE) {
				// プレイストアを開く。
				ViewUtils.openPlayStore(this);
			}
			else if (which != AlertDialog.BUTTON_NEUTRAL) {
				return;
			}
			finish();
		}
		else if (requestCode == 202) {
			if (which == AlertDialog.BUTTON_POSITIVE) {
				// アプリ設定画面にユーザを飛ばす。
				ViewUtils.openAppSettings(this, 802);
			}
		}
		else if (requestCode == 700) {
			if (which == AlertDialog.BUTTON_POSITIVE) {
				finish();
			}
		}
		else if (requestCode == 790) {
			// Positive restarts MainActivity in a new task with the pending URI's mall (0 when
			// there is none), URL and body, with auto-switch off and no transition animation, then
			// finishes. Neutral only finishes.
			if (which == AlertDialog.BUTTON_POSITIVE) {
				// 保留中の URI を引き継いで画面を開き直す。
				int mallId;
				String url = null;
				if (pendingUri != null) {
					mallId = pendingUri.getMallId();
					url = pendingUri.getUriString();
				}
				else {
					mallId = 0;
				}

				Intent reboot = new Intent(this, MainActivity.class);
				reboot.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				reboot.putExtra("mall_id", mallId);
				reboot.putExtra("url", url);
				reboot.putExtra("body", pendingBody);
				reboot.putExtra("extra.PARAM_1", false);
				startActivity(reboot);
				overridePendingTransition(0, 0);
			}
			else if (which != AlertDialog.BUTTON_NEUTRAL) {
				return;
			}
			finish();
		}
		else if (requestCode == 704) {
			if (which == AlertDialog.BUTTON_POSITIVE) {
				openPendingUri();
			}
		}
		else if (requestCode == 705) {
			if (which == AlertDialog.BUTTON_POSITIVE) {
				Intent gpsIntent = new Intent();
				gpsIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
				gpsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(gpsIntent);
			}
		}
		else if (requestCode == 706) {
			if (which == AlertDialog.BUTTON_POSITIVE) {
				// Positive opens the notification's URL, while negative shows the next queued one.
				// The -100 branch, as its comment says, fills the dialog layout with the body text
				// and image and hides each view that has nothing to show.
				if (currentNotification != null && currentNotification.getUrl() != null) {
					openUri(this, new AppUri(currentNotification.getUrl()));
				}
			}
			else if (which == AlertDialog.BUTTON_NEGATIVE) {
				showNextNotification();
			}
			else if (which == -100) {
				// ダイアログのレイアウトに通知内容を設定する。
				TextView textView = contentView.findViewById(R.id._tv_dlg);
				ImageView imageView = contentView.findViewById(R.id._iv_dlg);
				if (textView != null) {
					String body = (currentNotification != null)
							? currentNotification.getBody() : null;
					if (body != null && !body.isEmpty()) {
						textView.setVisibility(View.VISIBLE);
						textView.setText(body);
					}
					else {
						textView.setVisibility(View.GONE);
					}
				}
				if (imageView != null) {
					String imageUrl = (currentNotification != null)
							? currentNotification.getImageUrl() : null;
					if (imageUrl != null) {
						imageView.setVisibility(View.VISIBLE);
						CmsApi.loadImageCached(this, imageView, imageUrl, true);
					}
					else {
						imageView.setVisibility(View.GONE);
					}
				}
			}
		}
		else if (requestCode == 707) {
			// Both answers add the current mall; only the positive one also goes on to the related
			// malls.
			if (which == AlertDialog.BUTTON_POSITIVE) {
				addFavorite(true);
			}
			else if (which == AlertDialog.BUTTON_NEGATIVE) {
				addFavorite(false);
			}
		}
		else if (requestCode == 713 || requestCode == 714) {
			// Fills the thanks popup's image once its layout exists. 713 uses the favorite popup
			// and 714 the WAON popup; when the mall has no such popup, the loader receives a null
			// URL.
			if (which == -100) {
				// ポップアップの画像を読み込む。
				MallData mallData = app.mallData;
				if (mallData != null) {
					ImageView imageView = contentView.findViewById(R.id.iv_image);

					String imageUrl = null;
					if (requestCode == 713) {
						ThanksPopupData popupData = mallData.getFavoriteThanksPopup();
						if (popupData != null) {
							imageUrl = popupData.getImageUrl();
						}
					}
					else {
						ThanksPopupData popupData = mallData.getWaonThanksPopup();
						if (popupData != null) {
							imageUrl = popupData.getImageUrl();
						}
					}
					CmsApi.loadImageCached(this, imageView, imageUrl, true);
				}
			}
		}
		else if (requestCode == 715) {
			if (which == AlertDialog.BUTTON_POSITIVE) {
				// Dialog 715 comes from coupon, voucher and ticket taps on a non-favorite mall and
				// leads into the usual add-favorite confirmation.
				confirmAddFavorite();
			}
		}
		else if (requestCode == 716) {
			if (which == AlertDialog.BUTTON_POSITIVE) {
				showWaonPoints();
			}
		}
	}

	/** 終了モードで MainActivity を起動する。 */
	public static void startForFinish(Context context) {
		// With CLEAR_TOP and SINGLE_TOP, an existing MainActivity receives this in onNewIntent.
		// Mode 1 equals LAUNCH_MODE_FINISH there, so the screen and everything above it close.
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("extra.PARAM_3", 1);
		context.startActivity(intent);
	}

	/** MainActivity を経由して StartActivity からやり直す。 */
	public static void startMainTask(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		// The LOGIN mode makes handleLaunchMode start StartActivity and finish this screen,
		// whether it was just created or received the intent in onNewIntent.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("extra.PARAM_3", LAUNCH_MODE_LOGIN);
		context.startActivity(intent);
	}

	public static void start(Context context) {
		// Passes no URL, so handleIntent leaves pendingUri null and the screen simply comes to the
		// front.
		start(context, 0, null, null, false);
	}

	/**
	 * A null url leaves the pending state empty. autoSwitch becomes fromNotification, which
	 * decides whether a mall switch happens without the 704 dialog.
	 */
	public static void start(Context context, int mallId, String url, String body, boolean autoSwitch) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("mall_id", mallId);
		intent.putExtra("url", url);
		intent.putExtra("body", body);
		intent.putExtra("extra.PARAM_1", autoSwitch);
		context.startActivity(intent);
	}

	/** WAONポイントを表示する。 */
	public final void showWaonPoints() {
		// Does nothing when the application has no WAON client; unlike onResume, no point status
		// is set here.
		WaonPointClient client = ((MyApplication)getApplication()).getWaonClient();
		if (client != null) {
			client.showWaonPoint(waonCallback);
		}
	}

	/**
	 * Of these callbacks, only a successful authentication acts. It links WAON points with the
	 * current mall and then offers the WAON popup whatever the link response was.
	 */
	public final PageEventCallback waonCallback = new PageEventCallback() {
		@Override
		public void onFailure(String s) {
		}

		@Override
		public void onAppValidationFailure(String s) {
		}

		@Override
		public void onAuthLimitFailure(String s) {
		}

		@Override
		public void onDiscontinueSuccess() {
		}

		@Override
		public void onAuthenticationSuccess() {
			logTapEvent("tap_bar", "ホーム", "WAON登録完了");

			// WAON POINT 認証済みになったのでモールとの連携を行う。
			CmsApi.postWaonLinkWithMall(MainActivity.this,
					getMallId(), new HttpRequest.ResponseCallback() {
				@Override
				public void onResponse(HttpResponse response) {
					showWaonPopup(app.mallData);
				}
			}, true);
		}

		@Override
		public void onPageClosed() {
		}
	};

}
