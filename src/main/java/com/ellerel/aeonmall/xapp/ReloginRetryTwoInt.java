package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReloginRetryTwoInt implements HttpRequest.ResponseCallback {
    public final AuthRetryTwoIntCallback owner;

    public ReloginRetryTwoInt(AuthRetryTwoIntCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Runs after any credentials response, success or failure, because response is never read.
        // The owner's id, subId and callback carry over.
        CmsApi.postGiftCertificateFinish(owner.context, owner.id, owner.subId, owner.callback,
                false);
    }
}
