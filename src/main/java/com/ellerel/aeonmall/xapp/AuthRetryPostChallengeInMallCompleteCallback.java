package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

import java.util.Date;

/**
 * Authentication error (401) retry Callback for Date arg
 */
public class AuthRetryPostChallengeInMallCompleteCallback implements HttpRequest.ResponseCallback {

    public final boolean retryOnAuthError;
    public final Context context;
    public final int campaignId;
    public final Date date;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryPostChallengeInMallCompleteCallback(
            boolean retryOnAuthError, Context context, int campaignId, Date date, HttpRequest.ResponseCallback callback) {

        this.retryOnAuthError = retryOnAuthError;
        this.context = context;
        this.campaignId = campaignId;
        this.date = date;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // A refresh is started only for a 401 with retry enabled. Any other status goes to the
        // wrapped callback if one is set; with no callback the response is dropped.
        if (retryOnAuthError && response.statusCode == 401) {
            // PostChallengeInMallCompleteReauthRetryCallback reads context, campaignId, date and
            // callback from this instance to re-send the request, which is why those fields are
            // public.
            CmsApi.postCredentialsDefault(context, new PostChallengeInMallCompleteReauthRetryCallback(this));
        } else if (callback != null) {
            callback.onResponse(response);
        }
    }
}
