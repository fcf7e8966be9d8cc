package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReauthRetryIntCLogin implements HttpRequest.ResponseCallback {
    public final ReauthRetryIntC outer;
    public ReauthRetryIntCLogin(ReauthRetryIntC outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The login status is unused; passing false sends any repeated 401 to the caller.
        CmsApi.getMallwalkingCampaign(outer.context, outer.id, outer.callback, false);
    }
}
