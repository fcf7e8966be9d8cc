/*
 * Intercepts an HTTP response. When reauth is true and the status is 401, it calls
 * CmsApi.postCredentialsDefault with a PostQrRallyQrReauthRetryCallback built from this instance,
 * and the 401 response is not passed on. In every other case the response goes to the wrapped
 * callback, if there is one.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostQrRallyQrCallback implements HttpRequest.ResponseCallback {
    public final boolean reauth;
    public final Context context;
    public final int id;
    public final String text;
    /**
     * These fields are not read here. The id, text and data stay public because the retry callback
     * holds this instance and can read them.
     */
    public final byte[] data;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostQrRallyQrCallback(boolean reauth, Context context, int id, String text,
            byte[] data, HttpRequest.ResponseCallback callback) {
        this.reauth = reauth;
        this.context = context;
        this.id = id;
        this.text = text;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse res) {
        // On 401, log in again and retry once without reauthentication
        if (reauth && res.statusCode == 401) {
            CmsApi.postCredentialsDefault(context,
                    new PostQrRallyQrReauthRetryCallback(this));
        } else if (callback != null) {
            // With a null callback the response is dropped silently.
            callback.onResponse(res);
        }
    }
}
