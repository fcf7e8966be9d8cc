package ui;

import android.content.Context;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.ellerel.aeonmall.xapp.WebViewActivity;

import app.util.WebUtils;

/**
 * アプリ内ブラウザの WebViewClient: the swipe layout shows loading, and a page that fails to load
 * shows the screen's error message.
 */
public class ActivityWebViewClient extends WebUtils.LinkWebViewClient {

    public final WebViewActivity activity;

    public ActivityWebViewClient(Context context, WebViewActivity activity) {
        super(context, activity.swipeLayout);
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            setLoading(false);
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }
}
