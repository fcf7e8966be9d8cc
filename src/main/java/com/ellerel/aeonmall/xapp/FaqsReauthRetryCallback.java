/*
 * Repeats the CmsApi.getFaqs request, using the outer callback's context and result callback, once
 * reauthentication answers.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class FaqsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryFaqsCallback owner;

    public FaqsReauthRetryCallback(AuthRetryFaqsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Only the final false differs from the stored arguments, and the response is not
        // inspected.
        CmsApi.getFaqs(owner.context, owner.callback, false);
    }
}
