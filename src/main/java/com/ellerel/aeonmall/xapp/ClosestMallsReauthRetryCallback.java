/*
 * Ignores the credentials response and calls CmsApi.getClosestMalls again with the owner's
 * context, latitude, longitude and callback, passing false as the final argument.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ClosestMallsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryClosestMallsCallback outer;
    public ClosestMallsReauthRetryCallback(AuthRetryClosestMallsCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        CmsApi.getClosestMalls(outer.context, outer.latitude, outer.longitude, outer.callback,
                false);
    }
}
