package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryStringPairCallbackReauth implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // Resends postHandoverWithCode with the stored code and token after credentials answer;
        // false blocks re-retrying.
        CmsApi.postHandoverWithCode(outer.context, outer.code, outer.token, outer.callback, false);
    }

    public final AuthRetryStringPairCallback outer;

    public AuthRetryStringPairCallbackReauth(AuthRetryStringPairCallback outer) {
        this.outer = outer;
    }
}
