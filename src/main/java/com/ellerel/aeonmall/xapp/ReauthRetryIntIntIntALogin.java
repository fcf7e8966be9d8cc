package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReauthRetryIntIntIntALogin implements HttpRequest.ResponseCallback {
    public final ReauthRetryIntIntIntA outer;
    public ReauthRetryIntIntIntALogin(ReauthRetryIntIntIntA outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The login response is ignored; passing false means a second 401 reaches the caller.
        CmsApi.getShopExchangeTickets(outer.context, outer.firstId, outer.secondId, outer.thirdId,
                outer.callback, false);
    }
}
