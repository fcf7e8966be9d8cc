/*
 * Shows a mall-walking collaboration campaign: onCreate loads it into a RecyclerView with a header
 * and a footer start button, and the start button measures the device location and then searches
 * for nearby malls. Tapping an image that has a pair id opens a download dialog; once that dialog
 * reports it is shown, the pair image is fetched into temp_image.jpeg under the app files
 * directory and previewed, and its download button copies that file into the public Downloads
 * folder. Permission results and dialog buttons come back by request code, so
 * measureLocationAndStart and saveDownloadedImage can run again after a grant.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CollaborationImageAdapter;
import app.ui.CollaborationLoadCallback;
import app.ui.LinkDownloadCallback;
import app.ui.MallSearchCallback;
import app.ui.MediaScanCallback;
import app.settings.Permissions;
import app.settings.SettingsStore;
import app.util.ChallengeStarter;
import app.util.DialogHelper;
import app.util.PermissionUtils;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.AppUri;
import com.ellerel.aeonmall.xapp.models.CollaborationImageData;
import com.ellerel.aeonmall.xapp.models.MallData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WalkingCollaborationActivity extends BaseActivity implements DialogHelper.DialogListener {
	/**
	 * Request codes shared by permission requests, DialogHelper dialogs and settings screens;
	 * onRequestPermissionsResult and onDialogResult switch on them, so each value must stay
	 * distinct within its callback. DLG_START_GPS is also reused as the request code when the
	 * location settings screen is opened.
	 */
	private static abstract class _CODE { public static final int
			PERMISSIONS_REQUEST_LOCATION = 200,
			PERMISSIONS_REQUEST_SAVE_IMAGE = 410,
			DLG_EDIT_SETTINGS = 202,
			REQUEST_APP_SETTINGS = 803,
			DLG_START_GPS = 801,
			DLG_DOWNLOAD_IMAGE = 880;
	}

	// ----------------------------------------------------------
	//  固有項目
	// ----------------------------------------------------------
	public int eventId = 0;		// イベントID
	/**
	 * Pair image id taken from the tapped image in onClick; the download request in onDialogResult
	 * reads it, so it must be set before the dialog is shown.
	 */
	public int selectedImageId = 0;
	/**
	 * Opened through handleAppUri when the header image is tapped; null or empty makes that tap do
	 * nothing.
	 */
	public String headerUrl = null;

	// レイアウトリソース
	public SwipeRefreshLayout swipeLayout;
	public RecyclerView recyclerView;
	/**
	 * Built in onCreate over imageList, with the header and footer views attached to it.
	 */
	public CollaborationImageAdapter adapter;
	public View headerView, footerView;
	public Button startButton;

	// 表示データ
	public final List<CollaborationImageData> imageList = new ArrayList<>();

	// 位置情報取得
	public LocationFetcher locationHelper = null;

	// モール情報
	public MallData[] malls = null;

	// 画像ダウンロード一時パス
	public File tempImageFile;

	/**
	 * Runs in stages that each may stop early: permission, then location services, then a location
	 * fix, then the mall search. When permission is missing it returns at once; a grant reported
	 * to onRequestPermissionsResult under PERMISSIONS_REQUEST_LOCATION calls this method again.
	 */
	public final void measureLocationAndStart() {
		if (!AppHelper.hasLocationPermission(this, _CODE.PERMISSIONS_REQUEST_LOCATION)) {
			return;
		}

		// Check if enabled location services
		if (!AppHelper.isLocationEnabled(this)) {
			// The dialog cannot be cancelled, so the user must press the button; that press comes
			// back to onDialogResult as DLG_START_GPS and opens the location settings.
			DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
			builder.setMessage(R.string.msg_enable_gps_mdw);
			builder.setPositiveButton(R.string.btn_open_settings);
			builder.disableCancel();
			builder.requestCode = _CODE.DLG_START_GPS;
			builder.show();
			return;
		}

		// Toast
		AppHelper.showToast(this, R.string.msg_measuring_location);

		// ぐるぐる開始
		swipeLayout.setRefreshing(true);
		// Disabled while measuring so a second tap cannot start a second LocationFetcher.
		startButton.setEnabled(false);

		// Kept in a field so onDestroy can stop its updates if the activity goes away before the
		// callback fires.
		locationHelper = new LocationFetcher(this);
		locationHelper.requestLocation(location -> {
			// ぐるぐる終了
			swipeLayout.setRefreshing(false);
			// The spinner and button are reset first so the failure branch leaves the screen
			// usable.
			startButton.setEnabled(true);

			if (location != null) {
				double lat = location.getLatitude();
				double lng = location.getLongitude();

				// Turned on again because the mall search now runs; MallSearchCallback receives
				// this activity and the coordinates.
				swipeLayout.setRefreshing(true);
				startButton.setEnabled(false);

				// 近隣モール探索
				CmsApi.getClosestMalls(this, lat, lng, new MallSearchCallback(this, lat, lng), true);

			} else {
				// A null location means no fix was obtained; the user only sees a message and can
				// tap start again.
				new DialogHelper.DialogBuilder(this)
						.setMessage(R.string.err_measure_location)
						.setPositiveButton(R.string.btn_close).show();
			}

		}, 60000L);
	}

	// ============================================================
	//  ライフサイクル
	// ============================================================

	// ----------------------------------------------------------
	//  onCreate
	// ----------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collaboration);

		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing; an eventId of 0 blocks the image-download
		// dialog in onClick, which requires eventId > 0.
		this.eventId = intent.getIntExtra("extra.PARAM_1", 0);

		// 画像ダウンロード一時パス
		tempImageFile = new File(getFilesDir(), "temp_image.jpeg");
		// The same path is used as the download target in onDialogResult and as the source in
		// saveDownloadedImage, so all three refer to one file.
		tempImageFile.deleteOnExit();

		// SwipeRefreshLayout 準備
		swipeLayout = findViewById(R.id.swipe_layout);
		AppHelper.setupSwipeRefresh(this, swipeLayout, null);

		// リストビュー・ヘッダー準備
		recyclerView = findViewById(R.id.recyclerView);
		adapter = new CollaborationImageAdapter(this, imageList);
		LayoutInflater inflater = LayoutInflater.from(this);
		headerView = inflater.inflate(R.layout.header_collaboration, recyclerView, false);
		footerView = inflater.inflate(R.layout.footer_collaboration, recyclerView, false);
		adapter.setHeader(headerView);
		adapter.setFooter(footerView);
		// Called before setAdapter, using the layout manager that the RecyclerView already has
		// from its layout.
		adapter.applySpanSizeLookup(recyclerView.getLayoutManager());
		recyclerView.setAdapter(adapter);

		// ボタン
		startButton = footerView.findViewById(R.id.btn_start_walking);
		// The stored value is looked up by the start of the current day, so the button state can
		// differ from one day to the next.
		long now = System.currentTimeMillis();
		long date = ChallengeStarter.toDayStart(now);
		float distance = SettingsStore.getStepsGoldAtStart(this, date);
		// The start button is enabled only when the stored value for today is negative; 0 or more
		// leaves it disabled.
		startButton.setEnabled(distance < 0);

		// コンテンツ読み込み
		swipeLayout.setRefreshing(true);
		CmsApi.getMallwalkingCampaign(this, eventId, new CollaborationLoadCallback(this), true);
	}

	// ----------------------------------------------------------
	//  onDestroy
	// ----------------------------------------------------------
	@Override
	public void onDestroy() {
		super.onDestroy();

		// 位置情報取得停止
		if (locationHelper != null) {
			// Stops location updates so the callback in measureLocationAndStart does not arrive
			// after the activity is destroyed.
			locationHelper.removeLocationUpdates();
			locationHelper = null;
		}
	}

	// ----------------------------------------------------------
	//  onRequestPermissionsResult
	// ----------------------------------------------------------
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			// 位置情報取得
			// ----------------------------
			case _CODE.PERMISSIONS_REQUEST_LOCATION: {
				boolean allGranted;
				// On Android 12 and above, the current state of the whole
				// activityLocationPermissions set is checked rather than the grant array; below
				// that, every entry in grantResults must be granted.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					allGranted = PermissionUtils.hasAllPermissions(this, Permissions.activityLocationPermissions);
				} else {
					allGranted = PermissionUtils.allGranted(grantResults);
				}

				if (allGranted) {
					measureLocationAndStart();
				}
				break;
			}

			// ダウンロード保存
			// ----------------------------
			case _CODE.PERMISSIONS_REQUEST_SAVE_IMAGE: {
				// On a grant, the save that was waiting for storage permission resumes. If it is
				// denied but a rationale may still be shown, nothing happens and the user can tap
				// download again.
				if (PermissionUtils.allGranted(grantResults)) {
					saveDownloadedImage();

				} else if (!PermissionUtils.shouldShowAllRationales(this, permissions)) {
					// ユーザーが「権限のリクエストを表示しない」にチェックを入れた場合
					int _msg = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.string.permission_storage_v29 : R.string.permission_storage);
					// The permission name in the message depends on the version: Android 10 and
					// above get permission_storage_v29.
					String message = getString(R.string.wrn_permission_rationale_fmt, getString(_msg));
					DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
					// The positive button comes back to onDialogResult as DLG_EDIT_SETTINGS and
					// opens the app settings screen.
					builder.requestCode = _CODE.DLG_EDIT_SETTINGS;
					builder.message = message;
					builder.setPositiveButton(R.string.btn_open_settings);
					builder.setNegativeButton(R.string.btn_close);
					builder.show();
				}
				break;
			}
		}
	}

	// ============================================================
	//  イベント
	// ============================================================

	// ----------------------------------------------------------
	//  onClick
	// ----------------------------------------------------------
	@Override @SuppressLint("NonConstantResourceId")
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id._dlg_btn_close:
				// Dialogs are dismissed by request code, so this closes the image download dialog
				// wherever it was shown from.
				DialogHelper.dismiss(_CODE.DLG_DOWNLOAD_IMAGE);
				break;

			case R.id._dlg_btn_download:
				saveDownloadedImage();
				break;

			case R.id.btn_start_walking:
				measureLocationAndStart();
				break;

			case R.id.iv_image:
				Object tag = v.getTag();
				if (tag instanceof CollaborationImageData) {
					CollaborationImageData image = (CollaborationImageData) tag;
					// All three checks must pass; an image without a pair id, or a screen with
					// eventId 0, does nothing. The dialog's shown event then starts the download
					// in onDialogResult.
					if (eventId > 0 && image != null && image.getPairImageId() > 0) {
						selectedImageId = image.getPairImageId();
						DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
						builder.requestCode = _CODE.DLG_DOWNLOAD_IMAGE;
						builder.layoutRes = R.layout.dlg_img_download;
						builder.show();
					}
				}
				break;

			case R.id.iv_header:
				if (headerUrl != null && !headerUrl.isEmpty()) {
					AppHelper.handleAppUri(this, new AppUri(headerUrl));
				}
				break;

			// --------------------------------------------------------
			default: super.onClick(v);
		}
	}

	// ----------------------------------------------------------
	//  onDialogResult
	// ----------------------------------------------------------
	@Override
	public void onDialogResult(int requestCode, AlertDialog dialog, int which, View view) {
		switch (requestCode) {
			// --------------------
			// 設定画面を開く
			case _CODE.DLG_EDIT_SETTINGS:
				// -1 is the value of DialogInterface.BUTTON_POSITIVE; other buttons just let the
				// dialog close.
				if (which == -1) {
					ViewUtils.openAppSettings(this, _CODE.REQUEST_APP_SETTINGS);
				}
				break;

			// --------------------
			// 位置情報設定を開く
			case _CODE.DLG_START_GPS:
				if (which == -1) {
					ViewUtils.openLocationSettings(this, _CODE.DLG_START_GPS);
				}
				break;

			// --------------------
			// 画像ダウンロード
			case _CODE.DLG_DOWNLOAD_IMAGE: {
				// ダイアログ表示時
				if (which == -100) {
					// The view passed here is the inflated dlg_img_download layout, so these
					// lookups find the preview, the button and the spinner inside the dialog.
					final ImageView imageView = view.findViewById(R.id._dlg_iv_download);
					final Button downloadButton = view.findViewById(R.id._dlg_btn_download);
					final SwipeRefreshLayout refreshLayout = view.findViewById(R.id._dlg_swipe_layout);
					AppHelper.setupSwipeRefresh(this, refreshLayout, null);

					refreshLayout.setRefreshing(true);
					// The download button stays disabled until the image has been decoded, so
					// saveDownloadedImage is not reached before the file exists.
					downloadButton.setEnabled(false);

					File tempFile = new File(getFilesDir(), "temp_image.jpeg");
					tempFile.deleteOnExit();

					// The response is checked only for success; the image is read from tempFile,
					// which LinkDownloadCallback is given as its target.
					CmsApi.getCampaignImageDownload(this, eventId, selectedImageId, new LinkDownloadCallback(this, response -> {
						refreshLayout.setRefreshing(false);

						boolean result = false;
						if (response != null && response.isSuccess()) {
							if (tempFile != null && imageView != null) {
								// ImageView へ表示する
								try {
									BitmapFactory.Options options = new BitmapFactory.Options();
									// The first pass reads only the size, so the width can set the
									// sample size before a full bitmap is built.
									options.inJustDecodeBounds = true;
									BitmapFactory.decodeFile(tempFile.getPath(), options);
									int w = options.outWidth;
									options.inJustDecodeBounds = false;
									options.inSampleSize = 1;
									// Integer division, for example a width of 1200 gives 1200 /
									// 500 = 2, about half on each side; 500 or less stays at 1.
									if (w > 500) {
										options.inSampleSize = w / 500;
									}
									Bitmap bitmap = BitmapFactory.decodeFile(tempFile.getPath(), options);
									imageView.setImageBitmap(bitmap);
									// A file that cannot be decoded gives a null bitmap, which
									// counts as a failure like a thrown exception.
									result = (bitmap != null);

								} catch (Exception e) {
									result = false;
								}
							}
						}
						if (result) {
							downloadButton.setEnabled(true);
						} else {
							// On any failure an error dialog is shown and the download dialog is
							// closed, so no download button is left enabled without an image.
							new DialogHelper.DialogBuilder(this)
									.setMessage(R.string.err_network_data)
									.setPositiveButton(android.R.string.ok).show();
							DialogHelper.dismiss(_CODE.DLG_DOWNLOAD_IMAGE);
						}
					}, tempFile), true);
				}
				break;
			}
		}
	}

	/**
	 * Copies the downloaded temp image into the public Downloads folder and then closes the
	 * download dialog in every case. If the temp file is missing, result stays false: no toast is
	 * shown and the dialog just closes.
	 */
	public final void saveDownloadedImage() {
		// Storage permission is requested only below Android 10; when it is not yet granted the
		// method returns and onRequestPermissionsResult calls it again on a grant.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			if (!PermissionUtils.requestPermissionsIfNeeded(this, Permissions.storagePermissions, _CODE.PERMISSIONS_REQUEST_SAVE_IMAGE)) {
				return;
			}
		}

		boolean result = false;
		File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// The name is the current time in 16 zero-padded hex digits, so later saves sort after
		// earlier ones; a second save in the same millisecond overwrites, since append is false.
		String targetFilename = String.format(Locale.ENGLISH, "IMG_%016x.jpeg", System.currentTimeMillis());
		File targetFile = new File(downloadDir, targetFilename);

		if (tempImageFile != null && tempImageFile.exists()) {
			// 一時ファイルを保存先へコピーする
			try (FileOutputStream out = new FileOutputStream(targetFile, false);
				 FileInputStream in = new FileInputStream(tempImageFile)) {
				byte[] buffer = new byte[32768];
				int length;
				// read returns -1 at end of file, so a read of 0 bytes keeps the loop going.
				while ((length = in.read(buffer)) > -1) {
					out.write(buffer, 0, length);
				}
				out.flush();
				result = true;
			} catch (Exception e) {
				result = false;
			}

			if (result) {
				// The new file is handed to the media scanner as image/jpeg; MediaScanCallback
				// receives this activity.
				MediaScannerConnection.scanFile(this,
						new String[] { targetFile.getAbsolutePath() },
						new String[] { "image/jpeg" }, new MediaScanCallback(this));
			} else {
				AppHelper.showToast(this, R.string.err_save_image);
			}
		}

		if (result) {
			// The temp file is deleted only after a copy succeeds, so a failed save can be tried
			// again from the same download.
			tempImageFile.delete();
		}

		DialogHelper.dismiss(_CODE.DLG_DOWNLOAD_IMAGE);
	}
}
