/*
 * Repeats CmsApi.getPromotionMessages once reauthentication replies, passing the owning callback's
 * context, id and result callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PromotionMessagesReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPromotionMessagesCallback owner;

    public PromotionMessagesReauthRetryCallback(AuthRetryPromotionMessagesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The reply goes unused, so the request is reissued regardless of it, always with false
        // passed last.
        CmsApi.getPromotionMessages(owner.context, owner.id, owner.callback, false);
    }
}
