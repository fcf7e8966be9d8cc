/*
 * Handles a single-facility response keyed by id and facilityId. A 401 while retryOnAuth is true
 * leads to a credentials post through CmsApi, with a retry callback built from this instance.
 * Other responses go to the wrapped callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryFacilityCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && response.statusCode == 401) {
            // Refresh the credentials, then retry the request once
            CmsApi.postCredentialsDefault(context, new FacilityReauthRetryCallback(this));
            // The early return means a 401 on this path is not handed to the wrapped callback in
            // this method.
            return;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public final boolean retryOnAuth;
    public final Context context;
    public final int id;
    public final int facilityId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryFacilityCallback(boolean retryOnAuth, Context context, int id, int facilityId, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.facilityId = facilityId;
        this.callback = callback;
    }
}
