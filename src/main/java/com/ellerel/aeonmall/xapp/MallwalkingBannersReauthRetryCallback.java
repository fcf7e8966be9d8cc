/*
 * Repeats CmsApi.getMallwalkingBanners with the context and result callback stored on the owning
 * retry callback after reauthentication answers.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class MallwalkingBannersReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryMallwalkingBannersCallback owner;

    public MallwalkingBannersReauthRetryCallback(AuthRetryMallwalkingBannersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Nothing from the response is used, and the trailing argument of the repeat is fixed to
        // false.
        CmsApi.getMallwalkingBanners(owner.context, owner.callback, false);
    }
}
