/*
 * Routes the response of a request made with a latitude and longitude. A 401 while reauth is true
 * starts a credentials post through CmsApi and hands this instance to the retry callback. Every
 * other response goes to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryClosestMallsCallback implements HttpRequest.ResponseCallback {
    public final boolean reauth;
    public final Context context;
    public final double latitude;
    public final double longitude;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryClosestMallsCallback(boolean reauth, Context context, double latitude,
            double longitude, HttpRequest.ResponseCallback callback) {
        this.reauth = reauth;
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse res) {
        // On 401, log in again and retry once without reauthentication
        if (reauth && res.statusCode == 401) {
            // On this path the 401 response is not passed to the wrapped callback here.
            CmsApi.postCredentialsDefault(context,
                    new ClosestMallsReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(res);
        }
    }
}
