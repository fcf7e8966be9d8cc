/*
 * Reissues the mall request after a default-credentials login. It uses the context, mallId and
 * callback held by AuthRetryMallCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class MallReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryMallCallback outer;

    public MallReauthRetryCallback(AuthRetryMallCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.getMall(outer.context, outer.mallId, outer.callback, false);
    }
}
