/*
 * Sends CmsApi.postCouponFinish again once reauthentication replies, reusing the outer callback's
 * context, two ids and result callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostCouponFinishReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostCouponFinishCallback outer;
    public PostCouponFinishReauthRetryCallback(AuthRetryPostCouponFinishCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The reply is ignored, so the finish request goes out regardless of it; false is the
        // fixed last argument.
        CmsApi.postCouponFinish(outer.context, outer.firstId, outer.secondId, outer.callback,
                false);
    }
}
