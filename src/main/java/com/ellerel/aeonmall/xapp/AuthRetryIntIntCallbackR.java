/*
 * Handles the reply to a shop request: a 401 with retry enabled posts default credentials, and
 * that post's reply reissues getShop, so the original callback never sees this 401. Any other
 * reply goes straight to the wrapped callback. The fields keep the context, id and shop id so the
 * retry can rebuild the request.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryIntIntCallbackR implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new AuthRetryIntIntCallbackRReauth(this));
            return;
        }
        // A null callback means the caller ignores the reply.
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    public final int id;
    public final int shopId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryIntIntCallbackR(boolean retryOnAuth, Context context, int id, int shopId, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.shopId = shopId;
        this.callback = callback;
    }
}
