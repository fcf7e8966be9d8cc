/*
 * Entry screen for a QR stamp-rally walking event. It needs a stored server user id: without one
 * it opens the walking settings screen, then either finishes or loads. Loading clears the view,
 * requests the rally data, and showEvent fills the title, images and history list. A scanned QR
 * code is checked against this event, sent to the server with a location value or -1, and a
 * success opens the ticket screen and reloads the event; when the ticket screen returns OK the
 * scanner opens again.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.HistoryAdapter;
import app.ui.WalkingEventQrHandler;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.Permissions;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.PermissionUtils;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.AppUri;
import com.ellerel.aeonmall.xapp.models.HistoryItem;
import com.ellerel.aeonmall.xapp.models.MWTicketHistoryData;
import com.ellerel.aeonmall.xapp.models.QrRallyData;
import com.ellerel.aeonmall.xapp.models.QrRallyPostData;

import com.google.android.gms.tasks.Task;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WalkingEventActivity extends BaseActivity implements DialogHelper.DialogListener {

	/**
	 * DLG_SETTING and DLG_START_WALK serve as activity request codes handled in onActivityResult,
	 * and DLG_QR_ERROR is the dialog code handled in onDialogResult. REQUEST_SCAN_QR is the code
	 * under which the scanner result is parsed.
	 */
	private static abstract class _CODE {
		static final int
				DLG_QR_ERROR					= 901,
				DLG_START_WALK					= 902,
				DLG_SETTING						= 401;

		static final int
				REQUEST_SCAN_QR					= 49374;
	}

	// ----------------------------------------------------------
	//  固有項目
	// ----------------------------------------------------------
	public int eventId;

	// レイアウトリソース
	public TextView titleView;
	public View headerView, footerView;
	public ImageView imageView, faqView;
	public SwipeRefreshLayout swipeLayout;
	public ListView listView;
	public HistoryAdapter historyAdapter;

	/**
	 * Taken from the loaded event and opened when the FAQ image is tapped; showEvent resets it to
	 * null while a load is running.
	 */
	public String detailUrl = null;

	// お出かけ履歴
	public final List<HistoryItem> historyItems = new ArrayList<>();

	// ============================================================
	//  ライフサイクル
	// ============================================================

	// ----------------------------------------------------------
	//  onCreate
	// ----------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_walking_tokokuji);

		Intent intent = getIntent();
		// A missing extra gives 0, which the QR check below still accepts because it only requires
		// id >= 0.
		this.eventId = intent.getIntExtra("extra.PARAM_1", 0);

		View closeButton = findViewById(R.id.btn_close);
		if (closeButton != null) {
			// Hidden but still taking up space, so the layout does not shift.
			closeButton.setVisibility(View.INVISIBLE);
		}

		// SwipeRefreshLayout 準備
		swipeLayout = findViewById(R.id.swipe_layout);
		AppHelper.setupSwipeRefresh(this, swipeLayout, null);

		// ヘッダー/フッター
		headerView = getLayoutInflater().inflate(R.layout.page_walking_event, listView, false);
		footerView = getLayoutInflater().inflate(R.layout.cell_history_footer, listView, false);

		// リストビュー
		listView = findViewById(R.id.lv_history);
		historyAdapter = new HistoryAdapter(this, historyItems);
		// Both views are set before setAdapter, and the header fields below are looked up inside
		// headerView.
		historyAdapter.headerView = headerView;
		historyAdapter.footerView = footerView;
		listView.setAdapter(historyAdapter);

		// ヘッダー
		titleView = headerView.findViewById(R.id.tv_title);
		imageView = headerView.findViewById(R.id.iv_image);
		faqView = headerView.findViewById(R.id.iv_faq);

		// 情報の読み込み
		loadEvent();
	}

	// ----------------------------------------------------------
	//  onActivityResult
	// ----------------------------------------------------------
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// 読み込み完了
			// --------------------
			case _CODE.REQUEST_SCAN_QR:
				if (resultCode == RESULT_OK) {
					// Only a RESULT_OK scan is parsed; a cancelled scan does nothing.
					IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
					if (result != null) {
						String code = null;
						String url = result.getContents();
						int id = eventId;

						// Accepted text is a URL or path whose path has the form
						// "/mallwalking/qr_rally/<eventId>/qr/<code>", e.g.
						// "/mallwalking/qr_rally/12/qr/ABC" with eventId 12 gives code "ABC".
						if (url != null && !url.isEmpty() && id >= 0) {
							// QRリンク解析
							String[] parts = String.valueOf(Uri.parse(url).getPath()).split("/");
							// Split on "/" puts "mallwalking" at index 1, after the empty segment
							// before the path's first "/". Extra trailing segments are ignored.
							if (parts.length >= 6 &&
									"mallwalking".equals(parts[1]) &&
									"qr_rally".equals(parts[2]) &&
									"qr".equals(parts[4])) {
								// A segment that is not a number gives -1, which never matches
								// because id is at least 0, so the code stays null and the
								// invalid-QR dialog appears.
								int targetId = DateUtils.parseIntOrDefault(parts[3], -1);
								if (id == targetId) {
									code = parts[5];
								}
							}
						}
						if (code == null) {
							showError(R.string.err_invalid_qr);
						} else {
							// The location path is taken only when location services are on and
							// every location permission is held; otherwise the code is posted at
							// once with -1 as the location.
							if (AppHelper.isLocationEnabled(this) &&
									PermissionUtils.hasAllPermissions(this, Permissions.locationPermissions)) {

								// 位置情報センサーから検出
								setLoading(true);
								LocationFetcher helper = new LocationFetcher(this);
								// The listener is given the scanned code; the task listeners below
								// receive the same helper.
								helper.listener = new WalkingLocationCallback(this, code);

								// 最終位置を取得し、成功/失敗リスナーを登録する
								Task<Location> task = helper.client.getLastLocation();
								// Success and failure listeners are registered the same way on the
								// same last-location task, bound to this activity.
								LocationSuccessCallback successListener = new LocationSuccessCallback(helper);
								task.addOnSuccessListener(this, successListener);
								LocationFailureCallback failureListener = new LocationFailureCallback(helper);
								task.addOnFailureListener(this, failureListener);

							} else {
								postQrRally(code, -1);
							}
						}
					}
				}
				break;

			case _CODE.DLG_SETTING:
				// The user id is read again after the settings screen: still 0 or less closes this
				// screen, otherwise the event loads.
				if (android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.server.USER_ID", -1) <= 0) {
					finish();
				} else {
					loadEvent();
				}
				break;

			case _CODE.DLG_START_WALK:
				if (resultCode == RESULT_OK) {
					// Opening the scanner again after the ticket screen lets the user read the
					// next QR code straight away.
					launchQrScanner();
				}
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// ============================================================
	//  イベント
	// ============================================================

	// ----------------------------------------------------------
	//  loadEvent
	// ----------------------------------------------------------
	public final void loadEvent() {
		// -1 is the default when nothing is stored, so a missing id and a non-positive id both
		// open the settings screen.
		int userId = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.server.USER_ID", -1);
		if (userId <= 0) {
			// 未設定
			WalkingSettingsActivity.launch(this, _CODE.DLG_SETTING);

		} else {
			// Clears the previous data and hides the images before the request, so old content is
			// not shown while loading.
			showEvent(null, null);
			CmsApi.getQrRally(this, eventId, new WalkingEventQrHandler(this), true);
		}
	}

	// ----------------------------------------------------------
	//  onDialogResult
	// ----------------------------------------------------------
	@Override
	public void onDialogResult(int requestCode, AlertDialog dialog, int which, View view) {
		// -1 is DialogInterface.BUTTON_POSITIVE, the back-to-scan button from showError; closing
		// the dialog any other way does not rescan.
		if (requestCode == _CODE.DLG_QR_ERROR && which == -1) {
			launchQrScanner();
		}
	}

	// ----------------------------------------------------------
	//  onClick
	// ----------------------------------------------------------
	@Override @SuppressLint("NonConstantResourceId")
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
			case R.id.btn_read_qr:
				launchQrScanner();
				break;

			case R.id.btn_detail:
				// A fixed external page with campaign tracking parameters, opened without
				// depending on any loaded event data.
				String url = "https://online-event.shop.example/" +
						"?utm_source=walkingSite&utm_campaign=walkingCP&utm_medium=display";
				ViewUtils.openUri(this, Uri.parse(url));
				break;

			case R.id.iv_faq:
				if (detailUrl != null && !detailUrl.isEmpty()) {
					AppHelper.handleAppUri(this, new AppUri(detailUrl));
				}
				break;

			// --------------------------------------------------------
			default: super.onClick(v);
		}
	}

	// ============================================================
	//  サブルーチン
	// ============================================================

	// ----------------------------------------------------------
	//  setLoading
	// ----------------------------------------------------------
	public final void setLoading(boolean loading) {
		// Both buttons are looked up each time and skipped if the current layout lacks them, so
		// this works before the header is shown.
		boolean enabled = !loading;

		View button = findViewById(R.id.btn_detail);
		if (button != null) {
			button.setEnabled(enabled);
		}
		button = findViewById(R.id.btn_read_qr);
		if (button != null) {
			button.setEnabled(enabled);
		}

		swipeLayout.setRefreshing(loading);
	}

	// ----------------------------------------------------------
	//  showEvent
	// ----------------------------------------------------------
	public final void showEvent(QrRallyData qrData, Date grace) {
		// With data it fills the header and rebuilds the history; with null it resets everything
		// to the loading state. The grace date and a fixed 1 are passed on to buildHistoryItems.
		if (qrData != null) {
			// 読み込み完了
			titleView.setText(qrData.getTitle());
			detailUrl = qrData.getEventUrl();

			imageView.setVisibility(View.VISIBLE);
			CmsApi.loadImageCached(this, imageView, qrData.getMainImage(), true);
			faqView.setVisibility(View.VISIBLE);
			CmsApi.loadImageCached(this, faqView, qrData.getEventImage(), true);

			// Cleared before adding, so a repeated load replaces the list instead of appending to
			// it.
			historyItems.clear();
			MWTicketHistoryData[] histories = qrData.getHistory();
			List<HistoryItem> items = AppHelper.buildHistoryItems(
					this, 1, histories, grace);
			historyItems.addAll(items);

		} else {
			// 読み込み開始
			titleView.setText(null);
			detailUrl = null;

			imageView.setVisibility(View.GONE);
			faqView.setVisibility(View.GONE);
			historyItems.clear();
		}

		// Runs after either branch, since both change historyItems.
		historyAdapter.notifyDataSetChanged();
	}

	// ----------------------------------------------------------
	//  launchQrScanner
	// ----------------------------------------------------------
	public final void launchQrScanner() {
		IntentIntegrator integrator = new IntentIntegrator(this);
		// Uses QrPortraitActivity as the capture screen; the result is read in the REQUEST_SCAN_QR
		// branch of onActivityResult.
		integrator.setCaptureActivity(QrPortraitActivity.class);
		String prompt = getString(R.string.lbl_scan_qr);
		if (prompt != null) {
			integrator.setPrompt(prompt);
		}
		integrator.initiateScan();
	}

	// ----------------------------------------------------------
	//  showError
	// ----------------------------------------------------------
	public final void showError(int message) {
		DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
		// The dialog code lets onDialogResult reopen the scanner from the back-to-scan button.
		builder.requestCode = _CODE.DLG_QR_ERROR;
		builder.message = getText(message);
		builder.setPositiveButton(R.string.btn_back_to_scan);
		builder.show();
	}

	// ============================================================
	//  通信
	// ============================================================

	// ----------------------------------------------------------
	//  postQrRally
	// ----------------------------------------------------------
	public final void postQrRally(final String qrCode, final int location) {
		setLoading(true);

		String json = new com.google.gson.Gson().toJson(new QrRallyPostData(location, System.currentTimeMillis()));
		byte[] body;
		if (json == null) {
			body = null;
		} else {
			try {
				// The body is UTF-8, falling back to the platform default only if UTF-8 is
				// reported as unsupported.
				body = json.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				body = json.getBytes();
			}
		}

		CmsApi.postQrRallyQr(this, eventId, qrCode, body,
				new HttpRequest.ResponseCallback() {
					@Override
					public void onResponse(HttpResponse response) {
						setLoading(false);

						// Status 599 is checked before success and sends the user to the
						// maintenance screen instead.
						if (CmsApi.isStatus599(response)) {
							MaintenanceModeActivity.launch(WalkingEventActivity.this);

						} else {
							if (response.isSuccess()) {
								// 開始
								Intent intent = new Intent(WalkingEventActivity.this, WalkingTokokujiTicketActivity.class);
								// The ticket screen is opened for a result, so its RESULT_OK comes
								// back as DLG_START_WALK and opens the scanner again.
								intent.putExtra("extra.PARAM_1", 1);
								intent.putExtra("extra.PARAM_2", true);
								WalkingEventActivity.this.startActivityForResult(intent, _CODE.DLG_START_WALK);

								// The event is loaded again right away, so the history reflects
								// the accepted code.
								CmsApi.getQrRally(WalkingEventActivity.this, eventId,
										new WalkingEventQrHandler(WalkingEventActivity.this), true);

							} else {
								switch (response.statusCode) {
									// --------------------------------------------------------
									case 422:
										showError(R.string.err_applied_qr);
										break;
									case HttpURLConnection.HTTP_NOT_FOUND:
										showError(R.string.err_expired_qr);
										break;
									// --------------------------------------------------------
									default:
										AppHelper.showHttpError(WalkingEventActivity.this, response.statusCode, -1);
								}
							}
						}
					}
				}, true);
	}
}
