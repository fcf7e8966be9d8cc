/*
 * Resends the lucky bag exchange ticket favorite delete after a default-credentials login. It
 * passes the three ids of AuthRetryLuckyBagExchangeTicketFavoriteDeleteCallback in their stored
 * order, together with its context and callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class LuckyBagExchangeTicketFavoriteDeleteReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryLuckyBagExchangeTicketFavoriteDeleteCallback outer;

    public LuckyBagExchangeTicketFavoriteDeleteReauthRetryCallback(AuthRetryLuckyBagExchangeTicketFavoriteDeleteCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.deleteLuckyBagExchangeTicketFavorite(outer.context, outer.firstId, outer.secondId, outer.thirdId, outer.callback, false);
    }
}
