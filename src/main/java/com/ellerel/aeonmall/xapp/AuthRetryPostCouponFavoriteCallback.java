/*
 * Wraps a callback for a request identified by firstId and secondId. With reauth true, a 401 is
 * sent to CmsApi.postCredentialsDefault together with a PostCouponFavoriteReauthRetryCallback that
 * gets this object. Every other response is delivered to callback, unless it is null.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostCouponFavoriteCallback implements HttpRequest.ResponseCallback {
    /**
     * False means a 401 is delivered to callback like any other response.
     */
    public final boolean reauth;
    public final Context context;
    /**
     * Both ids are public so they ride along on the object passed to the retry callback.
     */
    public final int firstId;
    public final int secondId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostCouponFavoriteCallback(boolean reauth, Context context, int firstId, int secondId,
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
                    new PostCouponFavoriteReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(res);
        }
    }
}
