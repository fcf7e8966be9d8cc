/*
 * Handles the response of the WAON link-with-mall request. With retryOnAuth true and status 401,
 * it calls CmsApi.postCredentialsDefault with a PostWaonLinkWithMallReauthRetryCallback that
 * receives this instance and returns without notifying callback. Otherwise the response goes to
 * callback if callback is set.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostWaonLinkWithMallCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new PostWaonLinkWithMallReauthRetryCallback(this));
            // Returning here keeps the 401 response away from callback.
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    /**
     * The id field is not read in this class. It is public for the retry callback that is given
     * this instance.
     */
    public final int id;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostWaonLinkWithMallCallback(boolean retryOnAuth, Context context, int id, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.callback = callback;
    }
}
