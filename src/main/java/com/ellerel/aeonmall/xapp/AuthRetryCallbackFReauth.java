package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryCallbackFReauth implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // Repeats getInstantWinDrawings after credentials answer, regardless of status; false
        // keeps it to one retry.
        CmsApi.getInstantWinDrawings(outer.context, outer.callback, false);
    }

    public final AuthRetryCallbackF outer;

    public AuthRetryCallbackFReauth(AuthRetryCallbackF outer) {
        this.outer = outer;
    }
}
