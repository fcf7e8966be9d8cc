/*
 * Ignores the response it receives and repeats the terms request with the context and callback
 * kept in outer, which then gets the retried result.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class TermsReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.getTerms(outer.context, outer.callback, false);
    }

    public final AuthRetryTermsCallback outer;

    public TermsReauthRetryCallback(AuthRetryTermsCallback outer) {
        this.outer = outer;
    }
}
