/*
 * Passes a shop response to callback, except when retryOnAuth is true and the status is 401. In
 * that case CmsApi.postCredentialsDefault is called with a ShopReauthRetryCallback built from this
 * instance, and the 401 response is not delivered.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetryShopCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    /**
     * The id and subId fields are not read here. The retry callback holds this instance and can
     * read them.
     */
    public final int id, subId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryShopCallback(boolean retryOnAuth, Context context, int id, int subId, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.subId = subId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new ShopReauthRetryCallback(this));
        }
        else {
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
