/*
 * Routes a current instant-wins response. A 401 while retryOnAuth is true triggers a CmsApi
 * credentials post that carries this instance to the retry callback. Every other response is
 * passed to the wrapped callback when it is not null.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryInstantWinsCurrentCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new InstantWinsCurrentReauthRetryCallback(this));
            // Ending the method here means the 401 is not also forwarded.
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryInstantWinsCurrentCallback(boolean retryOnAuth, Context context, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.callback = callback;
    }
}
