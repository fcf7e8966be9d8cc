/*
 * The credentials response is ignored. CmsApi.getExchangeTicket is then called again with the
 * outer object's context, firstId, secondId, thirdId and callback, with false passed as the last
 * argument.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ExchangeTicketReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryExchangeTicketCallback outer;
    public ExchangeTicketReauthRetryCallback(AuthRetryExchangeTicketCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        CmsApi.getExchangeTicket(outer.context, outer.firstId, outer.secondId, outer.thirdId,
                outer.callback, false);
    }
}
