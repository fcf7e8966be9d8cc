/*
 * Wraps a response callback with one re-authentication step for requests keyed by two int IDs. A
 * 401 reply while retry is on posts default credentials and hands this instance to a
 * PollResultReauthRetryCallback, which can read its public fields. Every other reply goes to the
 * wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * Authentication error (401) retry Callback for 2-Int args
 */
public class AuthRetryPollResultCallback implements HttpRequest.ResponseCallback {

    public final boolean retryOnAuthError;
    public final Context context;
    public final int firstId;
    public final int secondId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPollResultCallback(
            boolean retryOnAuthError, Context context, int firstId, int secondId, HttpRequest.ResponseCallback callback) {

        this.retryOnAuthError = retryOnAuthError;
        this.context = context;
        this.firstId = firstId;
        this.secondId = secondId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // When the wrapped callback is null, nothing receives the reply.
        if (retryOnAuthError && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new PollResultReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
