/*
 * After the reauthentication response, reissues CmsApi.postQrRallyQr with the id, text, data,
 * context and result callback kept on outer.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostQrRallyQrReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostQrRallyQrCallback outer;
    public PostQrRallyQrReauthRetryCallback(AuthRetryPostQrRallyQrCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The reply is not read; outer's fields are read when this runs, and the trailing argument
        // is always false.
        CmsApi.postQrRallyQr(outer.context, outer.id, outer.text, outer.data, outer.callback,
                false);
    }
}
