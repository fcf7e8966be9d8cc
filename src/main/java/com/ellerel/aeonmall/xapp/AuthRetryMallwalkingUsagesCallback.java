/*
 * Forwards HTTP responses to a wrapped callback. When retryOnUnauthorized is set, a 401 is
 * redirected to CmsApi.postCredentialsDefault with a MallwalkingUsagesReauthRetryCallback built
 * from this object. Only the context and the callback are stored.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryMallwalkingUsagesCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryMallwalkingUsagesCallback(boolean retryOnUnauthorized, Context context, HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Example: flag true, status 401 leads to reauthentication; flag true, status 200 goes to
        // the callback.
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new MallwalkingUsagesReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
