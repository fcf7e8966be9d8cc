/*
 * Fetches the stored url again after a default-credentials login. It takes the context, url and
 * callback from the AuthRetryByUrlCallback that created it.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ByUrlReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryByUrlCallback outer;

    public ByUrlReauthRetryCallback(AuthRetryByUrlCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.getUrl(outer.context, outer.url, outer.callback, false);
    }
}
