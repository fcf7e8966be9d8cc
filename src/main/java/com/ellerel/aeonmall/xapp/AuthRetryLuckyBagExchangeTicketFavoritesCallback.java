/*
 * When handleAuth is set and the server answers 401, logs in with default credentials and has
 * LuckyBagExchangeTicketFavoritesReauthRetryCallback reissue the favorites listing with both
 * stored ids; any other case forwards the response unchanged.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryLuckyBagExchangeTicketFavoritesCallback implements HttpRequest.ResponseCallback {
    public final boolean handleAuth;
    public final Context context;
    public final int firstId;
    public final int secondId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryLuckyBagExchangeTicketFavoritesCallback(boolean handleAuth, Context context, int firstId, int secondId, HttpRequest.ResponseCallback callback) {
        this.handleAuth = handleAuth;
        this.context = context;
        this.firstId = firstId;
        this.secondId = secondId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Both conditions must hold: a 401 with handleAuth false is forwarded as is, like any
        // other status.
        if (handleAuth && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new LuckyBagExchangeTicketFavoritesReauthRetryCallback(this));
            // Returning keeps the 401 from reaching the callback, which is handed to the retry
            // instead.
            return;
        }
        // A null callback just drops the response.
        if (callback != null) callback.onResponse(response);
    }
}
