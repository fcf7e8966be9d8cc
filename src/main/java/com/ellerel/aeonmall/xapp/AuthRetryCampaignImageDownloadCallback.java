/*
 * When handleAuth is set and the server answers 401, logs in with default credentials and has
 * CampaignImageDownloadReauthRetryCallback download the image again using the stored campaignId
 * and imageIndex; any other case forwards the response unchanged.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class AuthRetryCampaignImageDownloadCallback implements HttpRequest.ResponseCallback {
    public final boolean handleAuth;
    public final Context context;
    public final int campaignId;
    public final int imageIndex;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryCampaignImageDownloadCallback(boolean handleAuth, Context context, int campaignId, int imageIndex, HttpRequest.ResponseCallback callback) {
        this.handleAuth = handleAuth;
        this.context = context;
        this.campaignId = campaignId;
        this.imageIndex = imageIndex;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (handleAuth && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new CampaignImageDownloadReauthRetryCallback(this));
            // Returning keeps the 401 from reaching the callback, which is handed to the reissued
            // download instead.
            return;
        }
        // A null callback just drops the response.
        if (callback != null) callback.onResponse(response);
    }
}
