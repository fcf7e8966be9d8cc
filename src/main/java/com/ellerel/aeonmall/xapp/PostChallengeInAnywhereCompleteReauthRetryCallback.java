/*
 * Once the reauthentication response arrives, sends CmsApi.postChallengeInAnywhereComplete again
 * with the context, date and result callback stored on outer.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostChallengeInAnywhereCompleteReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // The response parameter is unused; outer's date is read at this moment rather than when
        // this object was built, and false goes last.
        CmsApi.postChallengeInAnywhereComplete(outer.context, outer.date, outer.callback, false);
    }

    public final AuthRetryPostChallengeInAnywhereCompleteCallback outer;

    public PostChallengeInAnywhereCompleteReauthRetryCallback(AuthRetryPostChallengeInAnywhereCompleteCallback outer) {
        this.outer = outer;
    }
}
