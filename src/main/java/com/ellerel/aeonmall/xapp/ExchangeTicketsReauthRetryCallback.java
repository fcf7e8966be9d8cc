/*
 * Once the reauthentication request answers, reissues CmsApi.getExchangeTickets with the arguments
 * kept on the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ExchangeTicketsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryExchangeTicketsCallback outer;
    public ExchangeTicketsReauthRetryCallback(AuthRetryExchangeTicketsCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The response is not read, and the trailing argument is fixed to false on this second
        // attempt.
        CmsApi.getExchangeTickets(outer.context, outer.id, outer.text, outer.callback, false);
    }
}
