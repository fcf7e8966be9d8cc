package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReauthRetryNoIntBLogin implements HttpRequest.ResponseCallback {
    public final ReauthRetryNoIntB outer;
    public ReauthRetryNoIntBLogin(ReauthRetryNoIntB outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The login result is unused; passing false sends a second 401 to the caller.
        CmsApi.getMallwalkingChangeImage(outer.context, outer.callback, false);
    }
}
