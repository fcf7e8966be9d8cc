/*
 * Reissues the favorite lucky bag exchange tickets listing after a default-credentials login. It
 * uses the context, both ids and callback held by
 * AuthRetryLuckyBagExchangeTicketFavoritesCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class LuckyBagExchangeTicketFavoritesReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryLuckyBagExchangeTicketFavoritesCallback outer;

    public LuckyBagExchangeTicketFavoritesReauthRetryCallback(AuthRetryLuckyBagExchangeTicketFavoritesCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.getFavoriteLuckyBagExchangeTickets(outer.context, outer.firstId, outer.secondId, outer.callback, false);
    }
}
