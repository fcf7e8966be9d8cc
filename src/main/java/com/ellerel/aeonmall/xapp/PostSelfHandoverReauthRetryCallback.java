/*
 * Reissues CmsApi.postSelfHandover using only the outer callback's context and result callback
 * after the reauthentication response arrives.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostSelfHandoverReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // Nothing in the response is checked, and the final argument of this repeat is false.
        CmsApi.postSelfHandover(outer.context, outer.callback, false);
    }

    public final AuthRetryPostSelfHandoverCallback outer;

    public PostSelfHandoverReauthRetryCallback(AuthRetryPostSelfHandoverCallback outer) {
        this.outer = outer;
    }
}
