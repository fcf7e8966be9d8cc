/*
 * Once reauthentication replies, sends CmsApi.postCodeCampaignTakeForCoupon again with the id,
 * subId, code, context and result callback held by the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class PostCodeCampaignTakeForCouponReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostCodeCampaignTakeForCouponCallback outer;

    public PostCodeCampaignTakeForCouponReauthRetryCallback(AuthRetryPostCodeCampaignTakeForCouponCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is ignored, so the request is reissued whatever came back; outer's fields
        // are read now and the trailing argument is fixed to false.
        CmsApi.postCodeCampaignTakeForCoupon(outer.context, outer.id, outer.subId, outer.code, outer.callback, false);
    }
}
