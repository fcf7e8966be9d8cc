/*
 * Builds the map tab for a mall. It finds the panel's views, wires the traffic toggle, map touch
 * handling and parking button, and binds mall data into the address texts, a two-column grid of
 * parking cells and an embedded map page. loadMap may run before bind; in that case it only
 * records a pending load, and bind carries it out once mall data exists. Parking images are
 * tracked in thumbnailUrls so the parking button can fetch them again later.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.http.HttpRequest;
import app.util.ViewUtils;
import app.util.WebUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.MallInformationActivity;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.views.ClickWebView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

//============================================================================================
/**
 * タブの地図部分を構成するパネル。
 */
public class MallInfoPanel {
	public MallData mallData;  /// データ・ソース
	/**
	 * Maps each parking-cell image view to the URL of its picture; bind fills this map and
	 * loadThumbnails reads it.
	 */
	public final Map<ImageView, String> thumbnailUrls = new HashMap<>();  /// 画像URL

	public Context context;
	// モール機能
	public ImageButton trafficButton;  /// 交通ボタン
	public ImageButton parkingButton;  /// 駐車場ボタン
	public Button naviButton;  /// ナビボタン
	public TextView businessHourText;  /// 営業時間
	public TextView cityText;  /// 市区町村
	public TextView streetText;  /// 番地等
	public View parkingDivider;  /// 駐車場区切り線
	public LinearLayout firstLayout;  /// 1列目レイアウト
	public LinearLayout secondLayout;  /// 2列目レイアウト
	public View rootView;  /// ルートビュー
	// マップ
	public ClickWebView mapView;  /// マップ画面
	// パーキング
	public MallData.ParkingData[] parkingSpaces;  /// 駐車場
	// 処理系
	public boolean mapLoaded = false;  /// マップがロード済か
	/**
	 * Set when loadMap is called while mallData is null, so that the next bind with data performs
	 * the load.
	 */
	public boolean pendingMapLoad = false;  /// マップ・ロードが予約中か

	/**
	 * ビュー版のコンストラクタ。
	 * @param rootView ルートとなるビュー。ビューを検索するためのコンテナになります。
	 */
	public MallInfoPanel(Context context, View rootView) {
		this.context = context;
		this.rootView = rootView;

		// All views are looked up inside rootView, so it must contain each of these ids for
		// setupListeners to find its buttons and map.
		trafficButton = rootView.findViewById(R.id.btn_traffic);
		parkingButton = rootView.findViewById(R.id.btn_parking);
		naviButton = rootView.findViewById(R.id.btn_navi);
		businessHourText = rootView.findViewById(R.id.tv_business_hour);
		cityText = rootView.findViewById(R.id.tv_city);
		streetText = rootView.findViewById(R.id.tv_street);
		parkingDivider = rootView.findViewById(R.id.v_parking);
		firstLayout = rootView.findViewById(R.id.layout_1st);
		secondLayout = rootView.findViewById(R.id.layout_2nd);
		mapView = rootView.findViewById(R.id.wv_map);

		setupListeners();
	}

	/**
	 * Activity版のコンストラクタ。
	 */
	public MallInfoPanel(Activity activity) {
		// This variant searches the activity's view hierarchy instead of a given root view;
		// rootView is not assigned here.
		this.context = activity;

		trafficButton = activity.findViewById(R.id.btn_traffic);
		parkingButton = activity.findViewById(R.id.btn_parking);
		naviButton = activity.findViewById(R.id.btn_navi);
		businessHourText = activity.findViewById(R.id.tv_business_hour);
		cityText = activity.findViewById(R.id.tv_city);
		streetText = activity.findViewById(R.id.tv_street);
		parkingDivider = activity.findViewById(R.id.v_parking);
		firstLayout = activity.findViewById(R.id.layout_1st);
		secondLayout = activity.findViewById(R.id.layout_2nd);
		mapView = activity.findViewById(R.id.wv_map);

		setupListeners();
	}

	/**
	 * リスナーを設定する。
	 */
	public final void setupListeners() {
		// 交通のトグルボタン
		trafficButton.setSelected(true);
		// The traffic layer starts out selected; each click flips the state and calls the map
		// page's showTrafficLayer or clearTrafficLayer script to match.
		trafficButton.setOnClickListener(v -> {
			boolean state = !v.isSelected();
			v.setSelected(state);
			String js = state ? "javascript:showTrafficLayer()" : "javascript:clearTrafficLayer()";
			mapView.loadUrl(js);
		});
		
		// ナビゲーションボタン
		naviButton.setEnabled(false);

		// マップ
		WebUtils.setupWebView(mapView, new WebUtils.LinkWebViewClient(context));
		mapView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// マルチタッチ時は親のタッチを無効にする
				ViewParent parent = v.getParent();
				// ACTION_MASK strips the pointer index bits, so a second finger's down event
				// matches ACTION_POINTER_DOWN whatever its index.
				int action = event.getAction() & MotionEvent.ACTION_MASK;
				if (action == MotionEvent.ACTION_POINTER_DOWN) {
					// Stops ancestor views from intercepting the rest of the gesture, so a
					// two-finger pinch stays with the map.
					parent.requestDisallowInterceptTouchEvent(true);				
				} else if (action == MotionEvent.ACTION_UP) {
					v.performClick();
				}
				// The event still goes to the WebView's own handling, and that result reports
				// whether it was consumed.
				return v.onTouchEvent(event);
			}
		});

		// 駐車場
		thumbnailUrls.clear();
		// Each click requests every recorded parking image again.
		parkingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadThumbnails();
			}
		});
	}

	//--------------------------------------------------------------------------------------------
	
	/**
	 * マップをロードします。ロード済の場合は何もしません。
	 */
	public final void loadMap() {
		// Once the map is loaded, later calls do nothing until bind clears the flag.
		if (mapLoaded) return;  // ロード済
		
		if (mallData != null) {
			// The asset is a format template whose placeholders take the map key, latitude and
			// longitude in that order; Locale.US keeps a dot as the decimal separator in the
			// coordinates.
			String html = ViewUtils.readAssetText(context, "map_format.html");
			if (html != null) {
				String key = context.getString(R.string.google_maps_key);
				html = String.format(Locale.US, html, key, mallData.getLatitude(), mallData.getLongitude());
				// A null base URL with the HTML string loads the page inline.
				mapView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
				// The flag is set only when the template was read, so a missing asset lets a later
				// call try again.
				mapLoaded = true;
			}
			
			// The pending flag is cleared even when the template could not be read.
			pendingMapLoad = false;
		} else {
			// 位置の設定がないのでロードを予約
			pendingMapLoad = true;
		}
	}

	//--------------------------------------------------------------------------------------------
	
	/**
	 * 駐車場の画像を読み込みます。
	 */
	public final void loadThumbnails() {
		if (thumbnailUrls.isEmpty()) return;  // 読み込む画像なし

		for (Map.Entry<ImageView, String> entry : thumbnailUrls.entrySet()) {
			ImageView iv = entry.getKey();
			String url = entry.getValue();

			if (iv == null) continue;

			// The old picture is cleared before the request, so a stale image never shows while
			// the new one downloads; entries with a null or empty URL stay blank.
			iv.setImageDrawable(null);
			if ((url != null) && !url.isEmpty()) {
				HttpRequest req = new HttpRequest(0, url, new ImageLoadCallback(this, iv));
				req.execute(new File[0]);
			}
		}
	}
	
	//--------------------------------------------------------------------------------------------
	
	/**
	 * 表示値をバインドします。
	 * @param mallData モール・データ
	 */
	public void bind(MallData mallData) {
		this.mallData = mallData;

		// ナビゲーションボタン
		naviButton.setEnabled(mallData != null);

		// Clearing mapLoaded on every bind makes the next loadMap draw the map for the new mall;
		// with null data the method stops here, leaving the navigation button disabled.
		mapLoaded = false;
		if (mallData == null) return;
		
		// Completes a loadMap call that was made before any data was bound.
		if (pendingMapLoad) {
			// マップをロードします。
			loadMap();
		}

		// 営業時間
		businessHourText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				context.startActivity(new Intent(context, MallInformationActivity.class));
			}
		});
		
		cityText.setText(mallData.getPrefectureCity());
		streetText.setText(mallData.getAddress());
		
		// 駐車場
		parkingSpaces = mallData.getParkings();

		// 再構築します。
		thumbnailUrls.clear();
		firstLayout.removeAllViews();
		secondLayout.removeAllViews();
		
		// 駐車場画像を作成します。
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With no parkings or no inflater, the divider is hidden and both columns stay empty,
		// since they were cleared above.
		if ((parkingSpaces == null) || (parkingSpaces.length < 1) || (inflater == null)) {
			parkingDivider.setVisibility(View.GONE);
			return;
		}

		parkingDivider.setVisibility(View.VISIBLE);

		// 1列目と2列目に交互にセルを追加します。
		for (int i = 0; i < parkingSpaces.length; i++) {
			// Even indices go to the first column and odd ones to the second; with five parkings,
			// cells 0, 2 and 4 land in the first column and cells 1 and 3 in the second.
			LinearLayout layout = ((i % 2) == 0) ? firstLayout : secondLayout;
			View cell;
			// Full-image cells show only the picture; the other layout also gets the parking name.
			if (parkingSpaces[i].isFullImageType()) {
				cell = inflater.inflate(R.layout.cell_parking_full, layout, false);
			} else {
				cell = inflater.inflate(R.layout.cell_parking, layout, false);
				TextView name = cell.findViewById(R.id.tv_name);
				name.setText(parkingSpaces[i].getName());
			}

			// イメージをロードするので記録しておきます。
			ImageView iv = cell.findViewById(R.id.iv_thumbnail);
			// Each cell's image view is keyed to its URL, so loadThumbnails, called below and by
			// the parking button, can fetch it.
			thumbnailUrls.put(iv, parkingSpaces[i].getImageUrl());

			layout.addView(cell);
		}

		loadThumbnails();
	}
}
