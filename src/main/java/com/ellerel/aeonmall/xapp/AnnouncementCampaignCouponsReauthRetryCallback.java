/*
 * Reissues the announcement campaign coupons request after a default-credentials login. It takes
 * the context, both ids and the callback from the AuthRetryAnnouncementCampaignCouponsCallback
 * that created it.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AnnouncementCampaignCouponsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryAnnouncementCampaignCouponsCallback outer;

    public AnnouncementCampaignCouponsReauthRetryCallback(AuthRetryAnnouncementCampaignCouponsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected, so the request is reissued whatever the login
        // returned.
        CmsApi.getAnnouncementCampaignCoupons(outer.context, outer.firstId, outer.secondId, outer.callback, false);
    }
}
