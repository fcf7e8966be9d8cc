/*
 * Resends the mall information read post after a default-credentials login. It uses the context,
 * id and callback held by AuthRetryPostInformationReadCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostInformationReadReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostInformationReadCallback outer;

    public PostInformationReadReauthRetryCallback(AuthRetryPostInformationReadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.postMallInformationRead(outer.context, outer.id, outer.callback, false);
    }
}
