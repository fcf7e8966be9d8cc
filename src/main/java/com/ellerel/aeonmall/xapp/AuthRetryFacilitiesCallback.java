/*
 * Routes a facilities response for one id. A 401 with retryOnAuth true calls
 * CmsApi.postCredentialsDefault, passing this instance to the retry callback. Every other response
 * reaches the wrapped callback unless that callback is null.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetryFacilitiesCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    public final int id;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryFacilitiesCallback(boolean retryOnAuth, Context context, int id, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new FacilitiesReauthRetryCallback(this));
        }
        else {
            // This also covers a 401 when retryOnAuth is false.
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
