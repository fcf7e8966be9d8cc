/*
 * Sends CmsApi.getQrRally again after reauthentication answers, reusing the context, id and result
 * callback stored on outer.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class QrRallyReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryQrRallyCallback outer;
    public QrRallyReauthRetryCallback(AuthRetryQrRallyCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The response is not inspected, and this repeat call always ends with false.
        CmsApi.getQrRally(outer.context, outer.id, outer.callback, false);
    }
}
