/*
 * Handles the terms response. With retryOnAuth true and status 401, it calls
 * CmsApi.postCredentialsDefault with a TermsReauthRetryCallback built from this instance and
 * returns. Otherwise the response is passed to callback when callback is set.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryTermsCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new TermsReauthRetryCallback(this));
            // The return keeps callback from seeing the 401 response.
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryTermsCallback(boolean retryOnAuth, Context context, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.callback = callback;
    }
}
