/*
 * Runs once the default credentials post answers and calls getMallsByRegion again with the owner's
 * context, id and callback, with retry off, whatever status that answer carried.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class MallsByRegionReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryMallsByRegionCallback owner;

    public MallsByRegionReauthRetryCallback(AuthRetryMallsByRegionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.getMallsByRegion(owner.context, owner.id, owner.callback, false);
    }
}
