/*
 * Forwards the mall-search response to callback, except when retryOnUnauthorized is true and the
 * status is 401. Then it calls CmsApi.postCredentialsDefault with a SearchMallsReauthRetryCallback
 * that receives this instance, and the 401 response is withheld.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetrySearchMallsCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    /**
     * The text and id fields are not used in this class. They stay public for the retry callback
     * holding this object.
     */
    public final String text;
    public final int id;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetrySearchMallsCallback(boolean retryOnUnauthorized, Context context, String text, int id, HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.text = text;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new SearchMallsReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
