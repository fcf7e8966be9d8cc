package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReloginRetryPlainE implements HttpRequest.ResponseCallback {
    public final AuthRetryPlainCallbackE owner;

    public ReloginRetryPlainE(AuthRetryPlainCallbackE owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Repeats the favorite mall request after re-login, whether or not it succeeded, since
        // response is ignored.
        CmsApi.getFavoriteMalls(owner.context, owner.callback, false);
    }
}
