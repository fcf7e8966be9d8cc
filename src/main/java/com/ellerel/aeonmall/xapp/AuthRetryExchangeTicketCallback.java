/*
 * Handles the response of an exchange-ticket request keyed by three ints. A 401 while reauth is
 * true calls CmsApi.postCredentialsDefault and hands this instance, with its three ids, to the
 * retry callback. Other responses go to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryExchangeTicketCallback implements HttpRequest.ResponseCallback {
    public final boolean reauth;
    public final Context context;
    public final int firstId;
    public final int secondId;
    public final int thirdId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryExchangeTicketCallback(boolean reauth, Context context, int firstId, int secondId,
            int thirdId, HttpRequest.ResponseCallback callback) {
        this.reauth = reauth;
        this.context = context;
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse res) {
        // On 401, log in again and retry once without reauthentication
        if (reauth && res.statusCode == 401) {
            CmsApi.postCredentialsDefault(context,
                    new ExchangeTicketReauthRetryCallback(this));
        } else if (callback != null) {
            // This is reached for any non-401 status, or for a 401 when reauth is false. A null
            // callback drops the response.
            callback.onResponse(res);
        }
    }
}
