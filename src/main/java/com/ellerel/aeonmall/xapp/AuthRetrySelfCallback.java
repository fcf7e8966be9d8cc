/*
 * Handles the self request's response. If reauth is true and the status is 401, it calls
 * CmsApi.postCredentialsDefault with a SelfReauthRetryCallback built from this instance. Otherwise
 * the response goes to callback when callback is non-null.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetrySelfCallback implements HttpRequest.ResponseCallback {
    public final boolean reauth;
    public final Context context;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetrySelfCallback(boolean reauth, Context context,
            HttpRequest.ResponseCallback callback) {
        this.reauth = reauth;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse res) {
        // On 401, log in again and retry once without reauthentication
        if (reauth && res.statusCode == 401) {
            CmsApi.postCredentialsDefault(context,
                    new SelfReauthRetryCallback(this));
        } else if (callback != null) {
            // A null callback makes this a no-op for every response, 401 included, when reauth is
            // false.
            callback.onResponse(res);
        }
    }
}
