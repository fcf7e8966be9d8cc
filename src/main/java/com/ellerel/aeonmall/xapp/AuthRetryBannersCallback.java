/*
 * Passes an HTTP reply to the wrapped callback, except that a 401 while retrying is allowed posts
 * the default credentials first, handing this wrapper with its context and callback to
 * BannersReauthRetryCallback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryBannersCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryBannersCallback(boolean retryOnUnauthorized, Context context, HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // With retryOnUnauthorized false a 401 reaches the callback like any other status; a null
        // callback drops the reply.
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new BannersReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
