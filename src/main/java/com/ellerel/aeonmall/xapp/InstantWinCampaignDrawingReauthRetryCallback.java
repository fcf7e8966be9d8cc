/*
 * Once reauthentication replies, calls CmsApi.getInstantWinCampaignDrawing again with the id,
 * subId, context and result callback stored on the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class InstantWinCampaignDrawingReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryInstantWinCampaignDrawingCallback outer;

    public InstantWinCampaignDrawingReauthRetryCallback(AuthRetryInstantWinCampaignDrawingCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is not read, so the drawing request is resent whatever it contains, always
        // with false as the last argument.
        CmsApi.getInstantWinCampaignDrawing(outer.context, outer.id, outer.subId, outer.callback, false);
    }
}
