package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReauthRetryDoublePairLogin implements HttpRequest.ResponseCallback {
    public final ReauthRetryDoublePair outer;
    public ReauthRetryDoublePairLogin(ReauthRetryDoublePair outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The login status is ignored; the coordinates are resent as stored, with false so no
        // further login follows.
        CmsApi.getClosestMalls(outer.context, outer.latitude, outer.longitude, outer.callback,
                false);
    }
}
