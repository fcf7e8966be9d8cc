/*
 * Discards the credentials response and re-issues CmsApi.getCouponsByShop using the owner's
 * context, firstId, secondId and callback, with false as the last argument.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class CouponsByShopReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryCouponsByShopCallback outer;
    public CouponsByShopReauthRetryCallback(AuthRetryCouponsByShopCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        CmsApi.getCouponsByShop(outer.context, outer.firstId, outer.secondId, outer.callback,
                false);
    }
}
