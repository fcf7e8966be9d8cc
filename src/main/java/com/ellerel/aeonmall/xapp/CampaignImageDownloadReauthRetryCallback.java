/*
 * Repeats the campaign image download after a default-credentials login. It passes along the
 * campaignId, imageIndex, context and callback held by AuthRetryCampaignImageDownloadCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class CampaignImageDownloadReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryCampaignImageDownloadCallback outer;

    public CampaignImageDownloadReauthRetryCallback(AuthRetryCampaignImageDownloadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.getCampaignImageDownload(outer.context, outer.campaignId, outer.imageIndex, outer.callback, false);
    }
}
