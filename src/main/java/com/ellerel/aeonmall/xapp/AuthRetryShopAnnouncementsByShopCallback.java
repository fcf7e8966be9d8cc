/*
 * Wraps the response of the announcements-by-shop request. On 401 with retryOnAuth true, it calls
 * CmsApi.postCredentialsDefault with a ShopAnnouncementsByShopReauthRetryCallback built from this
 * instance and returns. Otherwise the response is handed to callback when callback is non-null.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryShopAnnouncementsByShopCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new ShopAnnouncementsByShopReauthRetryCallback(this));
            // Without this return, callback would also receive the 401 response while the
            // credentials call is pending.
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    public final int id;
    /**
     * The id and facilityId fields are not used here. They remain readable by the retry callback
     * that receives this instance.
     */
    public final int facilityId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryShopAnnouncementsByShopCallback(boolean retryOnAuth, Context context, int id, int facilityId, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.facilityId = facilityId;
        this.callback = callback;
    }
}
