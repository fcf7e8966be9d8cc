/*
 * Wraps a response callback for an event announcement request so that a 401 posts default
 * credentials, then EventAnnouncementReauthRetryCallback reissues the request from this object's
 * fields.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryEventAnnouncementCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    /**
     * When false, a 401 goes to callback like any other response, and no credentials post happens.
     */
    public final boolean retryOnUnauthorized;
    public final int id;
    public final int subId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryEventAnnouncementCallback(boolean retryOnUnauthorized, Context context, int id, int subId, HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.id = id;
        this.subId = subId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new EventAnnouncementReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
