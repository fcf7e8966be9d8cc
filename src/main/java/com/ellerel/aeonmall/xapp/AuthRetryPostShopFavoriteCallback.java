/*
 * Passes a response through to callback, except when retryOnAuth is true and the status is 401. In
 * that case CmsApi.postCredentialsDefault is called with a PostShopFavoriteReauthRetryCallback
 * that receives this instance, and callback gets nothing from this response.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetryPostShopFavoriteCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    /**
     * These are not read in this class. They are public so the retry callback, which holds this
     * object, can reach them.
     */
    public final int id, subId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostShopFavoriteCallback(boolean retryOnAuth, Context context, int id, int subId, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.subId = subId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // A 401 with retryOnAuth false falls through to the else branch and is delivered as is.
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new PostShopFavoriteReauthRetryCallback(this));
        }
        else {
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
