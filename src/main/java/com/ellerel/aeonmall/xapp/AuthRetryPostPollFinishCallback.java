/*
 * Wraps a callback for a request that carries an id, a maxWait value and a byte array. If
 * retryOnAuth is set and the status is 401, it calls CmsApi.postCredentialsDefault with a
 * PostPollFinishReauthRetryCallback that receives this object. Otherwise the response is forwarded
 * to callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostPollFinishCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new PostPollFinishReauthRetryCallback(this));
            // Without this return, a 401 would reach the caller as well as start reauthentication.
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    public final int id;
    public final int maxWait;
    /**
     * Only the array reference is stored, so changes the caller makes to the array afterwards show
     * through this field.
     */
    public final byte[] data;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostPollFinishCallback(boolean retryOnAuth, Context context, int id, int maxWait, byte[] data, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.maxWait = maxWait;
        this.data = data;
        this.callback = callback;
    }
}
