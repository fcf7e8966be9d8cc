/*
 * Wraps a callback for a request keyed by one int id. With retryOnAuth true, a 401 goes to
 * CmsApi.postCredentialsDefault with a PostInstantWinsCurrentDrawReauthRetryCallback holding this
 * object. All other responses reach callback when it is non-null.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostInstantWinsCurrentDrawCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new PostInstantWinsCurrentDrawReauthRetryCallback(this));
            // Returning here keeps the wrapped callback from also getting the 401.
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    /**
     * Public final, so it stays on the object handed to the retry callback.
     */
    public final int id;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostInstantWinsCurrentDrawCallback(boolean retryOnAuth, Context context, int id, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.callback = callback;
    }
}
