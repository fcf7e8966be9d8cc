/*
 * Resends the exchange ticket take post after a default-credentials login. It uses the context,
 * both ids and callback held by AuthRetryExchangeTicketTakeCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ExchangeTicketTakeReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryExchangeTicketTakeCallback outer;

    public ExchangeTicketTakeReauthRetryCallback(AuthRetryExchangeTicketTakeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.postExchangeTicketTake(outer.context, outer.firstId, outer.secondId, outer.callback, false);
    }
}
