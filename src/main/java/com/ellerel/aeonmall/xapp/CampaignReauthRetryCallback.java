/*
 * Reissues the campaign request after a default-credentials login. It uses the context, both ids
 * and callback held by AuthRetryCampaignCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class CampaignReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryCampaignCallback outer;

    public CampaignReauthRetryCallback(AuthRetryCampaignCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.getCampaign(outer.context, outer.firstId, outer.secondId, outer.callback, false);
    }
}
