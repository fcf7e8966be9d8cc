package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryIntStringPairCallbackReauth implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // Repeats getEventAnnouncements with the saved id and text after credentials answer,
        // whatever their status; false prevents looping.
        CmsApi.getEventAnnouncements(outer.context, outer.id, outer.text, outer.callback, false);
    }

    public final AuthRetryIntStringCallback2 outer;

    public AuthRetryIntStringPairCallbackReauth(AuthRetryIntStringCallback2 outer) {
        this.outer = outer;
    }
}
