/*
 * Handles a gift-certificate response keyed by id and userId. A 401 while retryOnAuth is true
 * calls CmsApi.postCredentialsDefault, with this instance handed to the retry callback. Any other
 * response is forwarded to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryGiftCertificateCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new GiftCertificateReauthRetryCallback(this));
            // Without this return, the 401 would also be forwarded below.
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    public final int id;
    public final int userId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryGiftCertificateCallback(boolean retryOnAuth, Context context, int id, int userId, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.userId = userId;
        this.callback = callback;
    }
}
