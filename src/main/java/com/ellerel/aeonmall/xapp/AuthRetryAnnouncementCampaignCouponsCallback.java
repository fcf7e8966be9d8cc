/*
 * Wraps a coupon request's callback: a 401 seen while handleAuth is set triggers a default login,
 * and the retry callback repeats the request. Every other response goes straight to callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * On a 401 with handleAuth set, posts default credentials and requests the announcement campaign
 * coupons again with the same firstId and secondId.
 */
public class AuthRetryAnnouncementCampaignCouponsCallback implements HttpRequest.ResponseCallback {
    public final boolean handleAuth;
    public final Context context;
    public final int firstId;
    public final int secondId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryAnnouncementCampaignCouponsCallback(boolean handleAuth, Context context, int firstId, int secondId, HttpRequest.ResponseCallback callback) {
        this.handleAuth = handleAuth;
        this.context = context;
        this.firstId = firstId;
        this.secondId = secondId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (handleAuth && response.statusCode == 401) {
            // The retry callback gets this wrapper so that it can read firstId, secondId and
            // callback; the response is not passed on here.
            CmsApi.postCredentialsDefault(context, new AnnouncementCampaignCouponsReauthRetryCallback(this));
            return;
        }
        // This covers non-401 failures and any 401 when handleAuth is off; a null callback drops
        // the response.
        if (callback != null) callback.onResponse(response);
    }
}
