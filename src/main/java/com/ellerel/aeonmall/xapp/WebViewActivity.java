/*
 * In-app browser for HTTP pages. openUrl starts or reuses this screen for HTTP links that are not
 * PDFs and hands other links to an external app through ViewUtils. The screen sets up
 * swipe-to-refresh and a WebView with ActivityWebViewClient. It limits navigation hosts to the
 * start URL's root domain plus two fixed hosts and loads the URL from the intent extra. Back steps
 * through page history before closing, and cookies are flushed on pause.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;

import ui.ActivityWebViewClient;
import app.util.DialogHelper;
import app.util.ViewUtils;
import app.util.WebUtils;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {

	/** 表示するURLのパラメーター */
	private static final String EXTRA_URL = "params.extra.EXTRA_1";

	public SwipeRefreshLayout swipeLayout;
	public WebView webView;
	public View errorView;

	public boolean reserved = false;

	/** WebViewActivityを起動する */
	public static boolean openUrl(Activity activity, String urlString) {
		// Example: an https page opens here, while a link that WebUtils reports as PDF, or a
		// non-HTTP URI, goes to openUri; when no app accepts it, a dialog appears and false is
		// returned.
		if (WebUtils.isHttpUrl(urlString) && !WebUtils.isPdfUri(Uri.parse(urlString))) {
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (urlString != null) intent.putExtra(EXTRA_URL, urlString);
			activity.startActivity(intent);
		}
		else if (!ViewUtils.openUri(activity, Uri.parse(urlString))) {
			DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
			builder.setMessage(R.string.wrn_no_pdf_viewer);
			builder.setPositiveButton(R.string.btn_close);
			builder.show();
			return false;
		}
		// True both when this screen was started and when an external app took the URI.
		return true;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		/* Webビューの設定 */
		errorView = findViewById(R.id.tv_web_error);    // エラーメッセージレイアウト
		swipeLayout = findViewById(R.id.swipe_layout);  // スワイプ
		AppHelper.setupSwipeRefresh(this, swipeLayout, null);
		WebUtils.LinkWebViewClient client = new ActivityWebViewClient(this, this);
		// The error view starts hidden.
		errorView.setVisibility(View.GONE);
		this.webView = findViewById(R.id.wv_content);
		WebUtils.setupWebView(webView, client);

		/* 表示するコンテンツ */
		String url = getIntent().getStringExtra(EXTRA_URL);

		if (url != null) {
			Uri uri = Uri.parse(url);
			// Allowed hosts are set only when a URL is supplied; the first entry is the root
			// domain of the start URL's host.
			client.setAllowedHosts(new String[] {
					(uri != null) ? WebUtils.getRootDomain(uri.getHost()) : null,
					"shop.example",
					"portal.example"});
			webView.loadUrl(url);
		}
	}

	/** openUrl brings this screen back to the top: it loads the new URL. */
	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String url = intent.getStringExtra(EXTRA_URL);
		// A missing URL leaves the current page in place.
		if (url != null) webView.loadUrl(url);
	}

	@Override public void onPause() {
		super.onPause();
		// Writes cookies to persistent storage so they are kept if the app is stopped.
		CookieManager.getInstance().flush();
	}

	@Override public void onBackPressed() {
		if (webView.canGoBack()) webView.goBack();
		else finish();
	}

	@SuppressWarnings("NonConstantResourceId")
	@SuppressLint("NonConstantResourceId")
	@Override public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:     // 戻る
				onBackPressed();
				break;
			// Close leaves at once and skips the page history that back would walk through.
			case R.id.btn_close:    // 閉じる
				finish();
				break;
		}
	}
}
