/*
 * Checks a delete-self-handover response for a 401 while retryOnAuth is true. If so, it calls
 * CmsApi.postCredentialsDefault with a retry callback that receives this instance. All other
 * responses go to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryDeleteSelfHandoverCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new DeleteSelfHandoverReauthRetryCallback(this));
            // Returning here keeps the 401 from also reaching the wrapped callback.
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryDeleteSelfHandoverCallback(boolean retryOnAuth, Context context, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.callback = callback;
    }
}
