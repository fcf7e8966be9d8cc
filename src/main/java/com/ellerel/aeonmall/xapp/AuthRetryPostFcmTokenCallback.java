/*
 * Wraps a callback for a request that carries one String value. If retryOnUnauthorized is true and
 * the status is 401, it calls CmsApi.postCredentialsDefault with a PostFcmTokenReauthRetryCallback
 * given this object. Other responses go to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostFcmTokenCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    /**
     * Public so it stays on the object handed to the retry callback.
     */
    public final String text;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostFcmTokenCallback(boolean retryOnUnauthorized, Context context, String text,
                            HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Example: flag false and status 401 means the 401 goes to callback.
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new PostFcmTokenReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
