/*
 * Handles an exchange-tickets response for an id and a text value. With reauth true, a 401
 * triggers a CmsApi credentials post whose retry callback gets this instance. Any other response
 * is forwarded to the wrapped callback when it is not null.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryExchangeTicketsCallback implements HttpRequest.ResponseCallback {
    public final boolean reauth;
    public final Context context;
    public final int id;
    /**
     * The text is stored as given; null is not rejected here.
     */
    public final String text;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryExchangeTicketsCallback(boolean reauth, Context context, int id, String text,
            HttpRequest.ResponseCallback callback) {
        this.reauth = reauth;
        this.context = context;
        this.id = id;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse res) {
        // On 401, log in again and retry once without reauthentication
        if (reauth && res.statusCode == 401) {
            CmsApi.postCredentialsDefault(context,
                    new ExchangeTicketsReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(res);
        }
    }
}
