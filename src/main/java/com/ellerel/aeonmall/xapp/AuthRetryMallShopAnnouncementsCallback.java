/*
 * Passes each HTTP response on to a wrapped callback. The exception is a 401 while retryOnAuth is
 * set: then CmsApi.postCredentialsDefault is called with a
 * MallShopAnnouncementsReauthRetryCallback, which receives this object along with its id and
 * callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryMallShopAnnouncementsCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new MallShopAnnouncementsReauthRetryCallback(this));
            // Without this return, the wrapped callback would also get the 401 after
            // reauthentication has started.
            return;
        }
        // A null callback means the response is ignored.
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    public final int id;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryMallShopAnnouncementsCallback(boolean retryOnAuth, Context context, int id, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.callback = callback;
    }
}
