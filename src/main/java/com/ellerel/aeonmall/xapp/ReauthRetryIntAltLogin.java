package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReauthRetryIntAltLogin implements HttpRequest.ResponseCallback {
    public final ReauthRetryIntAlt outer;
    public ReauthRetryIntAltLogin(ReauthRetryIntAlt outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The login status is not checked; passing false prevents a further login on 401.
        CmsApi.getQrRally(outer.context, outer.id, outer.callback, false);
    }
}
