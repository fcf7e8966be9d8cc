package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReauthRetryIntIntDLogin implements HttpRequest.ResponseCallback {
    public final ReauthRetryIntIntD outer;
    public ReauthRetryIntIntDLogin(ReauthRetryIntIntD outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The login response is ignored; passing false keeps a second 401 from starting another
        // login.
        CmsApi.getLuckyBagExchangeTickets(outer.context, outer.firstId, outer.secondId,
                outer.callback, false);
    }
}
