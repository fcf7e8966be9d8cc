/*
 * Forwards a shop-announcement response to callback unless retryOnAuth is true and the status is
 * 401. In that case it calls CmsApi.postCredentialsDefault with a
 * ShopAnnouncementReauthRetryCallback holding this instance, and callback receives nothing from
 * this response.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetryShopAnnouncementCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    /**
     * The id and subId fields are not read in this class. They are public so the retry callback,
     * which holds this object, can reach them.
     */
    public final int id, subId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryShopAnnouncementCallback(boolean retryOnAuth, Context context, int id, int subId, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.subId = subId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new ShopAnnouncementReauthRetryCallback(this));
        }
        else {
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
