package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReauthRetryIntIntELogin implements HttpRequest.ResponseCallback {
    public final ReauthRetryIntIntE outer;
    public ReauthRetryIntIntELogin(ReauthRetryIntIntE outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The login result is unused; passing false keeps a second 401 from triggering another
        // login.
        CmsApi.postCouponFinish(outer.context, outer.firstId, outer.secondId, outer.callback,
                false);
    }
}
