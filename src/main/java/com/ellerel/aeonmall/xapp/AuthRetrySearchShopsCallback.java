/*
 * Wraps the shop-search response. A 401 with retryOnAuth true leads to
 * CmsApi.postCredentialsDefault with a SearchShopsReauthRetryCallback built from this instance,
 * and the 401 response is not passed on. Any other response reaches callback if callback is set.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetrySearchShopsCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    public final int id;
    /**
     * The id and name fields are not read here. The retry callback gets this whole instance and
     * can read them.
     */
    public final String name;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetrySearchShopsCallback(boolean retryOnAuth, Context context, int id, String name, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new SearchShopsReauthRetryCallback(this));
        }
        else {
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
