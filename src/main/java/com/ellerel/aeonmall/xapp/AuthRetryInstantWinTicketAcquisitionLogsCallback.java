/*
 * Handles an instant-win ticket acquisition logs response. If retryOnUnauthorized is true and the
 * status is 401, it calls CmsApi.postCredentialsDefault with a retry callback holding this
 * instance. Otherwise the response goes to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryInstantWinTicketAcquisitionLogsCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryInstantWinTicketAcquisitionLogsCallback(boolean retryOnUnauthorized, Context context,
                           HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new InstantWinTicketAcquisitionLogsReauthRetryCallback(this));
        } else if (callback != null) {
            // This branch is also taken for a 401 when the flag is false.
            callback.onResponse(response);
        }
    }
}
