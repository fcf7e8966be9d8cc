package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryCallbackSimpleBReauth implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // Repeats getInstantWinsCurrent after credentials answer, whatever their status; false
        // prevents further retries.
        CmsApi.getInstantWinsCurrent(outer.context, outer.callback, false);
    }

    public final AuthRetryCallbackSimpleB outer;

    public AuthRetryCallbackSimpleBReauth(AuthRetryCallbackSimpleB outer) {
        this.outer = outer;
    }
}
