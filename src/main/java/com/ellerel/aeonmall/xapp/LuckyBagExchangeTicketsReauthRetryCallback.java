/*
 * Reissues CmsApi.getLuckyBagExchangeTickets with the two ids, context and result callback kept on
 * outer after reauthentication answers.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class LuckyBagExchangeTicketsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryLuckyBagExchangeTicketsCallback outer;
    public LuckyBagExchangeTicketsReauthRetryCallback(AuthRetryLuckyBagExchangeTicketsCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // firstId and secondId keep their stored order; the response is ignored and false is
        // always passed last.
        CmsApi.getLuckyBagExchangeTickets(outer.context, outer.firstId, outer.secondId,
                outer.callback, false);
    }
}
