/*
 * After reauthentication answers, reissues CmsApi.postCouponFavorite with the context, both ids
 * and the result callback stored on the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostCouponFavoriteReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostCouponFavoriteCallback outer;
    public PostCouponFavoriteReauthRetryCallback(AuthRetryPostCouponFavoriteCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The response is not read; firstId and secondId are passed in their stored order, and the
        // final argument is always false.
        CmsApi.postCouponFavorite(outer.context, outer.firstId, outer.secondId, outer.callback,
                false);
    }
}
