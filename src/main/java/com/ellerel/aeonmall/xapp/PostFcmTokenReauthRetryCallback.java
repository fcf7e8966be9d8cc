/*
 * Reissues the CmsApi.postFcmToken request with the owning callback's context, text and result
 * callback after reauthentication replies.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostFcmTokenReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostFcmTokenCallback owner;

    public PostFcmTokenReauthRetryCallback(AuthRetryPostFcmTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response goes unused; the stored text is read when this runs, and the final argument
        // is false.
        CmsApi.postFcmToken(owner.context, owner.text, owner.callback, false);
    }
}
