/*
 * Wraps a callback for a request described by two int ids and a String code. When retryOnAuth is
 * true and the server answers 401, it calls CmsApi.postCredentialsDefault and passes a
 * PostCampaignCodeCheckReauthRetryCallback holding this object. Otherwise the response is
 * forwarded to callback, if one was given.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetryPostCampaignCodeCheckCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    /**
     * These values and code are public and final, so they stay fixed for the object handed to the
     * retry callback.
     */
    public final int id, subId;
    public final String code;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostCampaignCodeCheckCallback(boolean retryOnAuth, Context context, int id, int subId, String code, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.subId = subId;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // With retryOnAuth false, a 401 falls through to the caller's callback.
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new PostCampaignCodeCheckReauthRetryCallback(this));
        }
        else {
            // Null check: a missing callback means the response is discarded.
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
