/*
 * Passes an FAQ response to the wrapped callback, except for a 401 while retryOnUnauthorized is
 * true. That case calls CmsApi.postCredentialsDefault with a retry callback holding this instance.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryFaqsCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryFaqsCallback(boolean retryOnUnauthorized, Context context,
                            HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Both conditions must hold to take the retry path.
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new FaqsReauthRetryCallback(this));
        } else if (callback != null) {
            // A null callback means the response is dropped.
            callback.onResponse(response);
        }
    }
}
