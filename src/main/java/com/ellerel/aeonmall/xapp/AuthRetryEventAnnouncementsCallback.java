/*
 * Wraps a response callback for an event announcements request, keyed by id and text, so that a
 * 401 posts default credentials whose answer goes to EventAnnouncementsReauthRetryCallback, which
 * is given this object.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryEventAnnouncementsCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    public final int id;
    /**
     * Kept only for the retry path; onResponse itself never reads text or id.
     */
    public final String text;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryEventAnnouncementsCallback(boolean retryOnUnauthorized, Context context, int id, String text, HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.id = id;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnUnauthorized && response.statusCode == 401) {
            // On this branch the 401 response is never passed to callback.
            CmsApi.postCredentialsDefault(context, new EventAnnouncementsReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
