/*
 * Intercepts HTTP 401 responses when retryOnUnauthorized is true and hands this object to a
 * MallwalkingBannersReauthRetryCallback through CmsApi.postCredentialsDefault. Other responses go
 * to the wrapped callback, if there is one. Only the context and the callback are held.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryMallwalkingBannersCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryMallwalkingBannersCallback(boolean retryOnUnauthorized, Context context,
                          HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // With the flag false, the caller gets a 401 like any error status.
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new MallwalkingBannersReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
