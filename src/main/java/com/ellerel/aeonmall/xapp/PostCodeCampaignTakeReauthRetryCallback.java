/*
 * Repeats CmsApi.postCodeCampaignTake after the reauthentication response, passing along the outer
 * callback's context, id, subId, code and result callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class PostCodeCampaignTakeReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostCodeCampaignTakeCallback outer;

    public PostCodeCampaignTakeReauthRetryCallback(AuthRetryPostCodeCampaignTakeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response object is unused; the stored arguments are read at call time, and this
        // repeat always ends with false.
        CmsApi.postCodeCampaignTake(outer.context, outer.id, outer.subId, outer.code, outer.callback, false);
    }
}
