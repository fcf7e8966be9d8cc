/*
 * Resends the lucky bag exchange ticket favorite post after a default-credentials login. It passes
 * the three ids of AuthRetryLuckyBagExchangeTicketFavoriteCallback in their stored order, together
 * with its context and callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class LuckyBagExchangeTicketFavoriteReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryLuckyBagExchangeTicketFavoriteCallback outer;

    public LuckyBagExchangeTicketFavoriteReauthRetryCallback(AuthRetryLuckyBagExchangeTicketFavoriteCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.postLuckyBagExchangeTicketFavorite(outer.context, outer.firstId, outer.secondId, outer.thirdId, outer.callback, false);
    }
}
