/*
 * Routes a favorite-shops response for one id. A 401 with retryOnAuth set triggers a CmsApi
 * credentials post whose retry callback receives this instance. All other responses are forwarded
 * to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetryFavoriteShopsCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    public final int id;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryFavoriteShopsCallback(boolean retryOnAuth, Context context, int id, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new FavoriteShopsReauthRetryCallback(this));
        }
        else {
            // This call is skipped when callback is null, so the response goes nowhere.
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
