/*
 * Wraps a callback for a request keyed by id and subId. When retryOnUnauthorized is set, a 401
 * response goes to CmsApi.postCredentialsDefault with a
 * PostGiftCertificateFinishReauthRetryCallback built from this object. Every other response is
 * forwarded to the wrapped callback, if it is non-null.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostGiftCertificateFinishCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    /**
     * Public final, so the ids stay unchanged on the object passed to the retry callback.
     */
    public final int id;
    public final int subId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostGiftCertificateFinishCallback(boolean retryOnUnauthorized, Context context, int id, int subId,
                            HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.id = id;
        this.subId = subId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Only a 401 combined with a true flag skips the caller's callback.
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new PostGiftCertificateFinishReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
