package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReloginRetryString implements HttpRequest.ResponseCallback {
    public final AuthRetryStringCallback owner;

    public ReloginRetryString(AuthRetryStringCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Resends owner.text with the owner's callback once credentials are posted, even if that
        // post failed, since response is unused.
        CmsApi.postFcmToken(owner.context, owner.text, owner.callback, false);
    }
}
