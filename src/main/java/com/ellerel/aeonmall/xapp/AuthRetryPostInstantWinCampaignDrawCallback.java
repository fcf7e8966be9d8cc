/*
 * Wraps a callback for a request with two int ids. When retryOnAuth is set and the status is 401,
 * it calls CmsApi.postCredentialsDefault and supplies a
 * PostInstantWinCampaignDrawReauthRetryCallback that is given this object. Any other response is
 * forwarded to callback, if present.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetryPostInstantWinCampaignDrawCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    /**
     * Public so the retry callback that receives this object has access to them.
     */
    public final int id, subId;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostInstantWinCampaignDrawCallback(boolean retryOnAuth, Context context, int id, int subId, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.subId = subId;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Example: retryOnAuth true and status 200 means callback.onResponse receives the 200.
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new PostInstantWinCampaignDrawReauthRetryCallback(this));
        }
        else {
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
