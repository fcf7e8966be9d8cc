/*
 * Runs when the credentials post answers, whatever its status, and reissues getShop with the first
 * request's saved context, ids and callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryIntIntCallbackRReauth implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.getShop(outer.context, outer.id, outer.shopId, outer.callback, false);
    }

    public final AuthRetryIntIntCallbackR outer;

    public AuthRetryIntIntCallbackRReauth(AuthRetryIntIntCallbackR outer) {
        this.outer = outer;
    }
}
