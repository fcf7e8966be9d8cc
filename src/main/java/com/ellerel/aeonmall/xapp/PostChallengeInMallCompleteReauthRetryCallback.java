/*
 * Runs after the credential post that followed a 401. Whatever that reply says, it re-sends the
 * challenge-in-mall completion with the outer callback's context, campaign, date and callback, and
 * false as the last argument.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostChallengeInMallCompleteReauthRetryCallback implements HttpRequest.ResponseCallback {

    private final AuthRetryPostChallengeInMallCompleteCallback outer;

    public PostChallengeInMallCompleteReauthRetryCallback(AuthRetryPostChallengeInMallCompleteCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.postChallengeInMallComplete(outer.context, outer.campaignId, outer.date, outer.callback, false);
    }
}
