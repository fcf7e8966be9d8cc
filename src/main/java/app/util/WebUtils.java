/*
 * Configures WebViews and decides which links stay inside them. setupWebView installs the caller's
 * WebViewClient and a chrome client that answers geolocation prompts without asking the user. When
 * the client is a LinkWebViewClient, its allowedHosts list drives both the geolocation check and
 * link routing. Both compare against getRootDomain, so list entries only match if written in that
 * reduced form, such as "example.com". LinkWebViewClient also shows a progress view from page
 * start until the page finishes.
 */
package app.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.settings.Permissions;

import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class WebUtils
{
    public static boolean isPdfUri(@Nullable Uri uri)
    {
        if (uri == null)
            return false;

        String mimeType = null;
        // The MIME type is guessed from the path's extension, and the query string is ignored.
        // "/docs/a.pdf" matches, while a path with no extension gives a null type and so false.
        String path = uri.getPath();
        if (path != null) {
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            mimeType = fileNameMap.getContentTypeFor(path);
        }
        return "application/pdf".equals(mimeType);
    }

    @Nullable
    public static String getRootDomain(@Nullable String host)
    {
        if (host == null)
            return null;

        // split takes a regular expression, so the dot is quoted; an unquoted "." would match
        // every character.
        String[] domainParts = host.split(Pattern.quote("."));
        if (domainParts.length <= 1)
            return null;

        if (domainParts.length >= 3) {
            // Take into account that .com.hr takes up two domain name levels
            if ((domainParts[domainParts.length - 2].length() <= 2) &&
                    (domainParts[domainParts.length - 1].length() <= 2))
                return domainParts[domainParts.length - 3] + "." +
                        domainParts[domainParts.length - 2] + "." +
                        domainParts[domainParts.length - 1];
        }

        return domainParts[domainParts.length - 2] + "." +
                domainParts[domainParts.length - 1];
    }

    public static boolean isHttpUrl(@Nullable String url)
    {
        if (url == null)
            return false;

        return url.startsWith("http:") || url.startsWith("https:");
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "ObsoleteSdkInt"})
    public static void setupWebView(@SuppressWarnings("NullableProblems") WebView webView,
                                    WebViewClient webViewClient)
    {
        if (webView == null)
            return;

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback)
            {
                // Answers the prompt directly with no user dialog. Passing false for retain means
                // the decision is not stored, so the origin is checked again on its next request.
                callback.invoke(origin, isGeolocationOriginAllowed(origin, webViewClient), false);
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            settings.setAppCacheEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        String[] storagePermissions = Permissions.storagePermissions;

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setSaveFormData(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an https page load some insecure subresources instead of
        // blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Built-in zoom stays active for pinch gestures, while the on-screen buttons are hidden.
        settings.setDisplayZoomControls(false);

        webView.getContext();
    }

    private static boolean isGeolocationOriginAllowed(@Nullable String origin,
                                                      @Nullable WebViewClient client)
    {
        if (origin == null)
            return false;

        Uri uri = Uri.parse(origin);
        // Only https origins can get location access.
        if (!"https".equals(uri.getScheme()))
            return false;

        if (client instanceof LinkWebViewClient) {
            List<String> hosts = ((LinkWebViewClient)client).allowedHosts;
            // An empty list allows any https origin. Otherwise the origin's root domain must be
            // listed. Clients that are not a LinkWebViewClient allow every https origin.
            return hosts.isEmpty() || hosts.contains(getRootDomain(uri.getHost()));
        }

        return true;
    }

    public static boolean isHttpScheme(@Nullable String scheme)
    {
        return "http".equals(scheme) || "https".equals(scheme);
    }

    public static class LinkWebViewClient extends WebViewClient
    {
        /**
         * Shared by handleUrl and the geolocation check in the enclosing class. The field is
         * final, but its contents are replaced through setAllowedHosts.
         */
        public final List<String> allowedHosts = new ArrayList<>();
        @NonNull
        public final Context context;
        @Nullable
        public final View progressView;

        public LinkWebViewClient(@NonNull Context context)
        {
            this.context = context;
            this.progressView = null;
        }

        public LinkWebViewClient(@NonNull Context context, @Nullable View progressView)
        {
            this.context = context;
            this.progressView = progressView;
        }

        public void setAllowedHosts(@Nullable String[] hosts)
        {
            // Clearing the list has two effects at once: geolocation opens to any https origin,
            // and handleUrl keeps no http link in the WebView.
            allowedHosts.clear();

            // Links whose root domain is listed here stay in the WebView
            if ((hosts != null) && (hosts.length >= 1))
                allowedHosts.addAll(Arrays.asList(hosts));
        }

        /**
         * Returning true consumes the URL, so the WebView does not load it; returning false lets
         * the WebView load it. about: and data: URLs load inline, and so do http or https links
         * whose root domain is listed, unless they point to a PDF. Everything else, including
         * other hosts, PDFs and schemes like mailto:, goes to an external ACTION_VIEW handler.
         */
        public final boolean handleUrl(Uri uri)
        {
            if ((uri == null) || "about".equals(uri.getScheme()) || "data".equals(uri.getScheme()))
                return false;

            if (isHttpScheme(uri.getScheme()) && allowedHosts.contains(getRootDomain(uri.getHost())) &&
                    !isPdfUri(uri))
                return false;

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, context.getString(android.R.string.httpErrorBadUrl),
                        Toast.LENGTH_SHORT).show();
            }

            // This still returns true after a failed launch, so the WebView does not try to load a
            // URL it was meant to hand off.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String urlString)
        {
            // The String overload serves platforms older than API 21. Both overloads route through
            // handleUrl, so the rules stay the same.
            return handleUrl(Uri.parse(urlString));
        }

        @TargetApi(21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request)
        {
            webView.getUrl();
            return handleUrl(request.getUrl());
        }

        public final void setLoading(boolean loading)
        {
            if (progressView == null)
                return;

            // A SwipeRefreshLayout uses its own spinner. Any other view is toggled between VISIBLE
            // and INVISIBLE, which keeps its layout space.
            if (progressView instanceof SwipeRefreshLayout)
                ((SwipeRefreshLayout)progressView).setRefreshing(loading);
            else
                progressView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url)
        {
            super.onPageFinished(webView, url);
            setLoading(false);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon)
        {
            super.onPageStarted(webView, url, favicon);
            // Loads of about:blank and null URLs do not show progress.
            setLoading((url != null) && !url.startsWith("about:blank"));
        }
    }
}
