/*
 * After the reauthentication response arrives, reissues CmsApi.getSelf with the outer callback's
 * context and result callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class SelfReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetrySelfCallback outer;
    public SelfReauthRetryCallback(AuthRetrySelfCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The response is ignored, and the final argument is fixed to false.
        CmsApi.getSelf(outer.context, outer.callback, false);
    }
}
