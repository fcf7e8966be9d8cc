/*
 * When handleAuth is set and the server answers 401, logs in with default credentials and has
 * CampaignsReauthRetryCallback reissue the campaigns request with the stored id; any other case
 * forwards the response unchanged.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryCampaignsCallback implements HttpRequest.ResponseCallback {
    public final boolean handleAuth;
    public final Context context;
    public final int id;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryCampaignsCallback(boolean handleAuth, Context context, int id, HttpRequest.ResponseCallback callback) {
        this.handleAuth = handleAuth;
        this.context = context;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (handleAuth && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new CampaignsReauthRetryCallback(this));
            // Returning keeps the 401 from reaching the callback, which is handed to the retry
            // instead.
            return;
        }
        // A null callback just drops the response.
        if (callback != null) callback.onResponse(response);
    }
}
