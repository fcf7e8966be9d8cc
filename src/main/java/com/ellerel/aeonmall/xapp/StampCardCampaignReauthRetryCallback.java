/*
 * Ignores the response it receives and repeats the stamp-card-campaign request with the id, sub-id
 * and callback kept in outer; the retried result goes to outer's callback, not here.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class StampCardCampaignReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryStampCardCampaignCallback outer;

    public StampCardCampaignReauthRetryCallback(AuthRetryStampCardCampaignCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.getStampCardCampaign(outer.context, outer.id, outer.subId, outer.callback, false);
    }
}
