/*
 * Wraps a callback for a request that carries a java.util.Date. If retryOnAuth is set and the
 * status is 401, it calls CmsApi.postCredentialsDefault with a
 * PostChallengeInAnywhereCompleteReauthRetryCallback given this object. Otherwise it forwards the
 * response to callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

import java.util.Date;

public class AuthRetryPostChallengeInAnywhereCompleteCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new PostChallengeInAnywhereCompleteReauthRetryCallback(this));
            // Returning here keeps the caller from seeing a 401 while reauthentication runs.
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    /**
     * The Date reference is stored as given, so later changes the caller makes to it show through
     * this field.
     */
    public final Date date;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostChallengeInAnywhereCompleteCallback(boolean retryOnAuth, Context context, Date date, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.date = date;
        this.callback = callback;
    }
}
