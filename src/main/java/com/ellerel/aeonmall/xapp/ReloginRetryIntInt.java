package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReloginRetryIntInt implements HttpRequest.ResponseCallback {
    public final AuthRetryIntIntCallback2 owner;

    public ReloginRetryIntInt(AuthRetryIntIntCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Replays with the owner's id and subId in constructor order. The credentials response is
        // never examined.
        CmsApi.getEventAnnouncement(owner.context, owner.id, owner.subId, owner.callback,
                false);
    }
}
