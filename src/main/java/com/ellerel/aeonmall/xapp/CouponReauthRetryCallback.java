/*
 * When the credentials call answers, its response is discarded. CmsApi.getCoupon is then called
 * again with the owner's context, firstId, secondId and callback, and false.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class CouponReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryCouponCallback outer;
    public CouponReauthRetryCallback(AuthRetryCouponCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        CmsApi.getCoupon(outer.context, outer.firstId, outer.secondId, outer.callback, false);
    }
}
