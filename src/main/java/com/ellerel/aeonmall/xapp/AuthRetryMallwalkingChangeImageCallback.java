/*
 * Routes a 401 response to CmsApi.postCredentialsDefault with a
 * MallwalkingChangeImageReauthRetryCallback wrapping this object, but only when reauth is true.
 * Any other response is given to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryMallwalkingChangeImageCallback implements HttpRequest.ResponseCallback {
    /**
     * When false, every status, including 401, goes to callback.
     */
    public final boolean reauth;
    public final Context context;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryMallwalkingChangeImageCallback(boolean reauth, Context context,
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
                    new MallwalkingChangeImageReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(res);
        }
    }
}
