/*
 * Ignores the credentials response and calls CmsApi.getCoupons again with the owner's context, id,
 * flag and callback, passing false at the end.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class CouponsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryCouponsCallback owner;

    public CouponsReauthRetryCallback(AuthRetryCouponsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.getCoupons(owner.context, owner.id, owner.flag, owner.callback, false);
    }
}
