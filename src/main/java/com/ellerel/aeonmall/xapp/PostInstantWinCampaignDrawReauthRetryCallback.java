/*
 * Once reauthentication answers, sends CmsApi.postInstantWinCampaignDraw again using the id,
 * subId, context and result callback kept on the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class PostInstantWinCampaignDrawReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostInstantWinCampaignDrawCallback outer;

    public PostInstantWinCampaignDrawReauthRetryCallback(AuthRetryPostInstantWinCampaignDrawCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is never read, so the draw request is repeated whatever came back; outer's
        // fields are read now and false is passed last.
        CmsApi.postInstantWinCampaignDraw(outer.context, outer.id, outer.subId, outer.callback, false);
    }
}
