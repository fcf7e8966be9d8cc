/*
 * Handles an entertainments response for one id. If retryOnAuth is true and the status is 401, it
 * calls CmsApi.postCredentialsDefault with a retry callback given this instance. Otherwise it
 * passes the response on to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetryEntertainmentsCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    public final int id;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryEntertainmentsCallback(boolean retryOnAuth, Context context, int id, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new EntertainmentsReauthRetryCallback(this));
        }
        else {
            if (callback != null) {
                // This path includes a 401 when retryOnAuth is false.
                callback.onResponse(response);
            }
        }
    }
}
