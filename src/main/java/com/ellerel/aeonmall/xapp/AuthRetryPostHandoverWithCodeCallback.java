/*
 * Wraps a callback for a request that carries two strings, code and token. If retryOnAuth is true
 * and the status is 401, it calls CmsApi.postCredentialsDefault with a
 * PostHandoverWithCodeReauthRetryCallback holding this object. Otherwise the response goes to
 * callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostHandoverWithCodeCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new PostHandoverWithCodeReauthRetryCallback(this));
            // Stops the 401 from also reaching the caller once reauthentication has been started.
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    /**
     * Both strings are kept public and final so they stay unchanged on the object passed to the
     * retry callback.
     */
    public final String code;
    public final String token;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostHandoverWithCodeCallback(boolean retryOnAuth, Context context, String code, String token, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.code = code;
        this.token = token;
        this.callback = callback;
    }
}
