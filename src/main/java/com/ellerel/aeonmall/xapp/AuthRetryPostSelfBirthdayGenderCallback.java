/*
 * Forwards an HTTP response to the wrapped callback unless retryOnUnauthorized is set and the
 * status is 401. In that case CmsApi.postCredentialsDefault is called with a
 * PostSelfBirthdayGenderReauthRetryCallback that holds this instance, and the 401 response is not
 * delivered.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostSelfBirthdayGenderCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    public final int id;
    /**
     * The id, subId and extraId fields are not read here. The retry callback created on a 401
     * receives this object, so it can read them.
     */
    public final int subId;
    public final int extraId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostSelfBirthdayGenderCallback(boolean retryOnUnauthorized, Context context, int id, int subId, int extraId,
                              HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.id = id;
        this.subId = subId;
        this.extraId = extraId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Both conditions must hold. If retryOnUnauthorized is false, a 401 reaches the callback
        // like any other status.
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new PostSelfBirthdayGenderReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
