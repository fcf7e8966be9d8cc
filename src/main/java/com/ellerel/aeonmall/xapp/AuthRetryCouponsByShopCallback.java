/*
 * Handles the response of a coupons-by-shop request keyed by two ints. A 401 with reauth set
 * triggers a credentials post through CmsApi, passing this instance to the retry callback. Any
 * other status, or a 401 with reauth off, is forwarded to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryCouponsByShopCallback implements HttpRequest.ResponseCallback {
    public final boolean reauth;
    public final Context context;
    public final int firstId;
    public final int secondId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryCouponsByShopCallback(boolean reauth, Context context, int firstId, int secondId,
            HttpRequest.ResponseCallback callback) {
        this.reauth = reauth;
        this.context = context;
        this.firstId = firstId;
        this.secondId = secondId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse res) {
        // On 401, log in again and retry once without reauthentication
        if (reauth && res.statusCode == 401) {
            CmsApi.postCredentialsDefault(context,
                    new CouponsByShopReauthRetryCallback(this));
        } else if (callback != null) {
            // This call is skipped when callback is null.
            callback.onResponse(res);
        }
    }
}
