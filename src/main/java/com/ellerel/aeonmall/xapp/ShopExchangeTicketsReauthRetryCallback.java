/*
 * Answers any response by sending the exchange-tickets request again with the three ids and the
 * callback kept in outer, so the retried result goes to that callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ShopExchangeTicketsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryShopExchangeTicketsCallback outer;
    public ShopExchangeTicketsReauthRetryCallback(AuthRetryShopExchangeTicketsCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The incoming response plays no part in this call.
        CmsApi.getShopExchangeTickets(outer.context, outer.firstId, outer.secondId, outer.thirdId,
                outer.callback, false);
    }
}
