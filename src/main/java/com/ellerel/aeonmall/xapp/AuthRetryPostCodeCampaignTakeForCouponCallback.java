/*
 * Wraps a callback for a request with two int ids and a String code. When retryOnAuth is true and
 * the response status is 401, it calls CmsApi.postCredentialsDefault and passes a
 * PostCodeCampaignTakeForCouponReauthRetryCallback holding this object. Other responses are
 * forwarded to callback, if set.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetryPostCodeCampaignTakeForCouponCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    /**
     * Public final fields, readable by the retry callback that receives this object.
     */
    public final int id, subId;
    public final String code;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostCodeCampaignTakeForCouponCallback(boolean retryOnAuth, Context context, int id, int subId, String code, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.subId = subId;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Example: retryOnAuth true and status 401 leads to reauthentication, and callback is not
        // called here; status 500 goes to callback.
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new PostCodeCampaignTakeForCouponReauthRetryCallback(this));
        }
        else {
            // A null callback makes the response disappear.
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
