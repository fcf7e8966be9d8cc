/*
 * Wraps the callback of a request keyed by an int id and a Date. On a 401 with retryOnAuth true,
 * it calls CmsApi.postCredentialsDefault and supplies a
 * PostChallengeInMallStartReauthRetryCallback that receives this object. Any other response, or
 * any response with the flag false, is forwarded to callback.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

import java.util.Date;

/**
 * 再認証リトライ付きのコールバッククラスです。
 */
public class AuthRetryPostChallengeInMallStartCallback implements HttpRequest.ResponseCallback {
    public final boolean retryOnAuth;
    public final Context context;
    public final int id;
    /**
     * Same Date object the caller passed, not a copy.
     */
    public final Date date;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostChallengeInMallStartCallback(boolean retryOnAuth, Context context, int id, Date date, HttpRequest.ResponseCallback callback) {
        this.retryOnAuth = retryOnAuth;
        this.context = context;
        this.id = id;
        this.date = date;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnAuth && (response.statusCode == 401)) {
            CmsApi.postCredentialsDefault(context, new PostChallengeInMallStartReauthRetryCallback(this));
        }
        else {
            // A null callback leaves the response unhandled.
            if (callback != null) {
                callback.onResponse(response);
            }
        }
    }
}
