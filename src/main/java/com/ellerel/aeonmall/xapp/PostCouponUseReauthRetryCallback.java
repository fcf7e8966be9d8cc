/*
 * Once the reauthentication response arrives, repeats CmsApi.postCouponUse with the context, both
 * ids and result callback kept on outer.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostCouponUseReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostCouponUseCallback outer;
    public PostCouponUseReauthRetryCallback(AuthRetryPostCouponUseCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The response is never examined; outer's fields are read at this moment, and false is
        // passed last.
        CmsApi.postCouponUse(outer.context, outer.firstId, outer.secondId, outer.callback, false);
    }
}
