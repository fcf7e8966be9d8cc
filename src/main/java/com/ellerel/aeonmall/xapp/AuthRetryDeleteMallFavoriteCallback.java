/*
 * Handles the response of a delete-mall-favorite request for one id. A 401 while reauth is true
 * calls CmsApi.postCredentialsDefault and hands this instance to the retry callback. Otherwise the
 * response is forwarded to the wrapped callback when that callback is non-null.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryDeleteMallFavoriteCallback implements HttpRequest.ResponseCallback {
    public final boolean reauth;
    public final Context context;
    public final int id;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryDeleteMallFavoriteCallback(boolean reauth, Context context, int id,
            HttpRequest.ResponseCallback callback) {
        this.reauth = reauth;
        this.context = context;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse res) {
        // On 401, log in again and retry once without reauthentication
        if (reauth && res.statusCode == 401) {
            CmsApi.postCredentialsDefault(context,
                    new DeleteMallFavoriteReauthRetryCallback(this));
        } else if (callback != null) {
            // This is also reached for a 401 when reauth is false.
            callback.onResponse(res);
        }
    }
}
