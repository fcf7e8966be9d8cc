/*
 * Reissues the mall information request after a default-credentials login. It uses the context, id
 * and callback held by AuthRetryMallInformationCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class MallInformationReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryMallInformationCallback outer;

    public MallInformationReauthRetryCallback(AuthRetryMallInformationCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.getMallInformation(outer.context, outer.id, outer.callback, false);
    }
}
