/*
 * Wraps the callback of a request identified by id and subId. A 401 with retryOnUnauthorized true
 * is sent to CmsApi.postCredentialsDefault together with a
 * PostGiftCertificateUseReauthRetryCallback that receives this object. Other responses are handed
 * to callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostGiftCertificateUseCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    /**
     * Held publicly with subId so they are available on the object given to the retry callback.
     */
    public final int id;
    public final int subId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostGiftCertificateUseCallback(boolean retryOnUnauthorized, Context context, int id, int subId, HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.id = id;
        this.subId = subId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new PostGiftCertificateUseReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
