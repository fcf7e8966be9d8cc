/*
 * Wraps the callback of a request keyed by firstId and secondId. A 401 received while reauth is
 * true triggers CmsApi.postCredentialsDefault with a PostCouponFinishReauthRetryCallback built
 * from this object. Any other outcome reaches callback, if present.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryPostCouponFinishCallback implements HttpRequest.ResponseCallback {
    /**
     * Controls the 401 branch only; with false, callback sees every status.
     */
    public final boolean reauth;
    public final Context context;
    public final int firstId;
    public final int secondId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostCouponFinishCallback(boolean reauth, Context context, int firstId, int secondId,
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
                    new PostCouponFinishReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(res);
        }
    }
}
