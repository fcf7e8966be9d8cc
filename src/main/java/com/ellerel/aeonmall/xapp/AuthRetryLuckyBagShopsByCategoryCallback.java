/*
 * Wraps a caller's response callback for a request that carries two int keys. If
 * retryOnUnauthorized is true and the status is 401, it calls CmsApi.postCredentialsDefault with a
 * LuckyBagShopsByCategoryReauthRetryCallback that is given this object. Every other response goes
 * to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryLuckyBagShopsByCategoryCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    /**
     * Kept public with subId so the whole object can be passed to the reauth retry callback.
     */
    public final int id;
    public final int subId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryLuckyBagShopsByCategoryCallback(boolean retryOnUnauthorized, Context context, int id, int subId,
                             HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.id = id;
        this.subId = subId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // When the flag is false, a 401 is forwarded like any other status. A null callback drops
        // the response.
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new LuckyBagShopsByCategoryReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
