package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryIntStringPairCallbackReauth implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // Repeats getEventAnnouncements with the saved id and userId after credentials answer,
        // whatever their status; false prevents looping.
        ApiClient2.getEventAnnouncements(outer.context, outer.id, outer.userId, outer.callback, false);
    }

    public final AuthRetryIntStringPairCallback outer;

    public AuthRetryIntStringPairCallbackReauth(AuthRetryIntStringPairCallback outer) {
        this.outer = outer;
    }
}
