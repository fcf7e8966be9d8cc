/*
 * Passes a response to callback unless retryOnUnauthorized is true and the status is 401. In that
 * case CmsApi.postCredentialsDefault is called with a PromotionMessagesReauthRetryCallback built
 * from this instance, and the 401 response is not delivered.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPromotionMessagesCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    /**
     * The id field is unused here. It is exposed for the retry callback, which holds this object.
     */
    public final int id;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPromotionMessagesCallback(boolean retryOnUnauthorized, Context context, int id,
                             HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // When retryOnUnauthorized is false, a 401 goes to callback unchanged.
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new PromotionMessagesReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
