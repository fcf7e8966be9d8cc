/*
 * Runs when the credentials call completes. It ignores that response, whatever its status, and
 * re-issues CmsApi.getBanners with the owner's context and callback, passing false as the last
 * argument.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class BannersReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryBannersCallback owner;

    public BannersReauthRetryCallback(AuthRetryBannersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.getBanners(owner.context, owner.callback, false);
    }
}
