/*
 * Wraps a callback for a request that carries a userDisplayId string. When retryOnAuth is true and
 * the status is 401, it calls CmsApi.postCredentialsDefault with a
 * PostCheckUserDisplayIdReauthRetryCallback built from this object. Otherwise the response is
 * passed to callback, if non-null.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetryPostCheckUserDisplayIdCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    /**
     * Public and final so it is available, unchanged, on the object handed to the retry callback.
     */
    public final String userDisplayId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostCheckUserDisplayIdCallback(boolean retryOnAuth, Context context, String userDisplayId, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.userDisplayId = userDisplayId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Example: retryOnAuth false and status 401 means callback.onResponse gets the 401.
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new PostCheckUserDisplayIdReauthRetryCallback(this));
        }
        else {
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
