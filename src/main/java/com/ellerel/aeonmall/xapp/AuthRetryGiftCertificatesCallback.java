/*
 * Handles a gift-certificates response for an int id and a String userId. A 401 with retryOnAuth
 * true starts a CmsApi credentials post with a retry callback given this instance. Any other
 * response goes to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryGiftCertificatesCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new GiftCertificatesReauthRetryCallback(this));
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    public final int id;
    /**
     * Being a String, userId may be null; it is stored without checks.
     */
    public final String userId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryGiftCertificatesCallback(boolean retryOnAuth, Context context, int id, String userId, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.userId = userId;
        this.callback = callback;
    }
}
