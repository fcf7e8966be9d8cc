/*
 * Wraps a callback for a request described by id, subId and code. A 401 with retryOnAuth true goes
 * to CmsApi.postCredentialsDefault along with a PostCodeCampaignTakeReauthRetryCallback holding
 * this object. All other responses are given to callback, when one exists.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetryPostCodeCampaignTakeCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    /**
     * Stored with code so that the object passed for the retry still carries every request
     * parameter.
     */
    public final int id, subId;
    public final String code;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostCodeCampaignTakeCallback(boolean retryOnAuth, Context context, int id, int subId, String code, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.subId = subId;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Only the exact status 401 triggers reauthentication; other 4xx codes, such as 403, go to
        // callback.
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new PostCodeCampaignTakeReauthRetryCallback(this));
        }
        else {
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
