package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReloginRetryPlainD implements HttpRequest.ResponseCallback {
    public final AuthRetryPlainCallbackD owner;

    public ReloginRetryPlainD(AuthRetryPlainCallbackD owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Repeats the WAON link delete after the credentials post, whatever its result, with the
        // owner's callback.
        CmsApi.deleteWaonLink(owner.context, owner.callback, false);
    }
}
