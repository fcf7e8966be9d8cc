/*
 * Reissues the coupon tags request after a default-credentials login. It uses the context, id and
 * callback held by AuthRetryCouponTagsCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class CouponTagsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryCouponTagsCallback outer;

    public CouponTagsReauthRetryCallback(AuthRetryCouponTagsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.getCouponTags(outer.context, outer.id, outer.callback, false);
    }
}
