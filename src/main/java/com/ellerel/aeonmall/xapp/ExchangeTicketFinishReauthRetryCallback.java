/*
 * Resends the exchange ticket finish post after a default-credentials login. It uses the context,
 * both ids and callback held by AuthRetryExchangeTicketFinishCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ExchangeTicketFinishReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryExchangeTicketFinishCallback outer;

    public ExchangeTicketFinishReauthRetryCallback(AuthRetryExchangeTicketFinishCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.postExchangeTicketFinish(outer.context, outer.firstId, outer.secondId, outer.callback, false);
    }
}
