/*
 * When handleAuth is set and the server answers 401, logs in with default credentials and has
 * MallReauthRetryCallback reissue the mall request with the stored mallId; any other case forwards
 * the response unchanged.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryMallCallback implements HttpRequest.ResponseCallback {
    public final boolean handleAuth;
    public final Context context;
    public final int mallId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryMallCallback(boolean handleAuth, Context context, int mallId, HttpRequest.ResponseCallback callback) {
        this.handleAuth = handleAuth;
        this.context = context;
        this.mallId = mallId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (handleAuth && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new MallReauthRetryCallback(this));
            // Returning keeps the 401 from reaching the callback, which is handed to the retry
            // instead.
            return;
        }
        // A null callback just drops the response.
        if (callback != null) callback.onResponse(response);
    }
}
