/*
 * Routes a delete-Waon-link response. A 401 while retryOnUnauthorized is true calls
 * CmsApi.postCredentialsDefault with a retry callback built from this instance. Every other
 * response is passed to the wrapped callback if one exists.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryDeleteWaonLinkCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryDeleteWaonLinkCallback(boolean retryOnUnauthorized, Context context,
                            HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new DeleteWaonLinkReauthRetryCallback(this));
        } else if (callback != null) {
            // For example, a 204, or a 401 with the flag false, arrives here.
            callback.onResponse(response);
        }
    }
}
