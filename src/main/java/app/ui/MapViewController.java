/*
 * Sets up a map web page inside a given layout. It finds the web view and the swipe-refresh
 * layout, wires the refresh gesture to a ShopRefreshListener for this controller, installs a
 * LinkWebViewClient on the web view, limits that client to the root domain of the given URL's
 * host, and loads the URL. All fields are public and are filled in by the constructor.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.views.ClickWebView;

import app.settings.Permissions;
import app.util.WebUtils;

public class MapViewController {

    public Context context;
    public View view;
    public ClickWebView webView;
    public String url;
    public WebUtils.LinkWebViewClient mapHelper;
    public SwipeRefreshLayout refreshLayout;

    public MapViewController(Context context, View view, String url) {

        this.context = context;
        this.view = view;
        this.webView = view.findViewById(R.id.wv_map);
        this.refreshLayout = view.findViewById(R.id.swipe_layout);

        AppHelper.setupSwipeRefresh(this.context, this.refreshLayout, new ShopRefreshListener(MapViewController.this));

        this.mapHelper = new WebUtils.LinkWebViewClient(this.context, this.refreshLayout);
        WebUtils.setupWebView(this.webView, this.mapHelper);

        String[] permissions = Permissions.storagePermissions;

        final Uri uri = Uri.parse(url);
        final String validHost = (uri != null) ? WebUtils.getRootDomain(uri.getHost()) : null;
        this.url = url;
        // The allowed list has a single entry, the root domain taken from the start URL, and it is
        // set before that URL is loaded.
        this.mapHelper.setAllowedHosts(new String[] { validHost });
        this.webView.loadUrl(url);
    }
}
