/*
 * Resends the coupon favorite delete after a default-credentials login. It uses the context, both
 * ids and callback held by AuthRetryDeleteCouponFavoriteCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class DeleteCouponFavoriteReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryDeleteCouponFavoriteCallback outer;

    public DeleteCouponFavoriteReauthRetryCallback(AuthRetryDeleteCouponFavoriteCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.deleteCouponFavorite(outer.context, outer.firstId, outer.secondId, outer.callback, false);
    }
}
