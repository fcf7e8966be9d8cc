/*
 * Wraps a response callback for a weekly walk count rankings request for one date. When
 * retryOnUnauthorized is set, a 401 posts default credentials, and
 * WeeklyWalkCountRankingsReauthRetryCallback reissues the request for the same date.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

import java.util.Date;

public class AuthRetryWeeklyWalkCountRankingsCallback implements HttpRequest.ResponseCallback {
    public final Context context;
    public final boolean retryOnUnauthorized;
    /**
     * Holds the same Date reference passed in, so any later change to that object shows up in the
     * retried request.
     */
    public final Date date;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryWeeklyWalkCountRankingsCallback(boolean retryOnUnauthorized, Context context, Date date,
                           HttpRequest.ResponseCallback callback) {
        this.context = context;
        this.retryOnUnauthorized = retryOnUnauthorized;
        this.date = date;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (retryOnUnauthorized && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new WeeklyWalkCountRankingsReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
