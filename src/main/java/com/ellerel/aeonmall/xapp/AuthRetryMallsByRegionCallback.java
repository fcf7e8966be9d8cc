/*
 * Wraps a response callback for a malls-by-region request. When retryOnUnauthorized is set, a 401
 * posts default credentials, and MallsByRegionReauthRetryCallback then calls getMallsByRegion
 * again with this id and callback and with retry off.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryMallsByRegionCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    public final int id;
    /**
     * May be null, in which case responses that are not retried are discarded.
     */
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryMallsByRegionCallback(boolean retryOnUnauthorized, Context context, int id, HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new MallsByRegionReauthRetryCallback(this));
        } else if (callback != null) {
            // The response reaches callback unchanged, including a 401 when retry is off.
            callback.onResponse(response);
        }
    }
}
