/*
 * Wraps a response callback for the self-handover request. When retryOnAuth is true and the status
 * is 401, it calls CmsApi.postCredentialsDefault with a PostSelfHandoverReauthRetryCallback built
 * from this instance. Otherwise it passes the response to callback when callback is non-null.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostSelfHandoverCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new PostSelfHandoverReauthRetryCallback(this));
            // The early return stops the 401 response from also reaching callback.
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    /**
     * The fields are declared below the method, but they are still set in the constructor before
     * any response can arrive.
     */
    public final boolean retryOnAuth;
    public final Context context;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostSelfHandoverCallback(boolean retryOnAuth, Context context, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.callback = callback;
    }
}
