/*
 * Handles a favorite-malls response. When retryOnUnauthorized is true and the status is 401, it
 * calls CmsApi.postCredentialsDefault, giving this instance to the retry callback. Otherwise the
 * response is handed to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryFavoriteMallsCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryFavoriteMallsCallback(boolean retryOnUnauthorized, Context context,
                            HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new FavoriteMallsReauthRetryCallback(this));
        } else if (callback != null) {
            // For example, a 200, or a 401 with the flag false, is forwarded unchanged.
            callback.onResponse(response);
        }
    }
}
