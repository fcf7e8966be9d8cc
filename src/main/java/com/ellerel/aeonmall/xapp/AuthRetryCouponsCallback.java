/*
 * Forwards a coupons response to the wrapped callback, unless it is a 401 and retryOnUnauthorized
 * is true. In that case it calls CmsApi.postCredentialsDefault with a retry callback built from
 * this instance.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryCouponsCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    public final int id;
    public final boolean flag;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryCouponsCallback(boolean retryOnUnauthorized, Context context, int id, boolean flag,
                             HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.id = id;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // A 401 with the flag false, or a 500 with it true, falls through to the else branch.
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new CouponsReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
