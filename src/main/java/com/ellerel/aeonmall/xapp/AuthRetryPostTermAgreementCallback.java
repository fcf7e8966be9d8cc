/*
 * Wraps the response of the term-agreement request. If reauth is true and the status is 401, it
 * calls CmsApi.postCredentialsDefault with a PostTermAgreementReauthRetryCallback built from this
 * instance. Any other response goes to callback when callback is non-null.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostTermAgreementCallback implements HttpRequest.ResponseCallback {
    public final boolean reauth;
    public final Context context;
    public final int id;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostTermAgreementCallback(boolean reauth, Context context, int id,
            HttpRequest.ResponseCallback callback) {
        this.reauth = reauth;
        this.context = context;
        // The id field is not read here. The retry callback holds this instance and can read it.
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse res) {
        // On 401, log in again and retry once without reauthentication
        if (reauth && res.statusCode == 401) {
            CmsApi.postCredentialsDefault(context,
                    new PostTermAgreementReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(res);
        }
    }
}
