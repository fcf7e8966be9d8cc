/*
 * When handleAuth is set and the server answers 401, logs in with default credentials and has
 * ByUrlReauthRetryCallback fetch the stored url again; any other case forwards the response
 * unchanged.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryByUrlCallback implements HttpRequest.ResponseCallback {
    public final boolean handleAuth;
    public final Context context;
    public final String url;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryByUrlCallback(boolean handleAuth, Context context, String url, HttpRequest.ResponseCallback callback) {
        this.handleAuth = handleAuth;
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (handleAuth && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new ByUrlReauthRetryCallback(this));
            // Returning keeps the 401 from reaching the callback, which is handed to the reissued
            // request instead.
            return;
        }
        // A null callback just drops the response.
        if (callback != null) callback.onResponse(response);
    }
}
