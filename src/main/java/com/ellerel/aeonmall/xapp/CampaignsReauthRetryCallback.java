/*
 * Reissues the campaigns request after a default-credentials login. It uses the context, id and
 * callback held by AuthRetryCampaignsCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class CampaignsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryCampaignsCallback outer;

    public CampaignsReauthRetryCallback(AuthRetryCampaignsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.getCampaigns(outer.context, outer.id, outer.callback, false);
    }
}
