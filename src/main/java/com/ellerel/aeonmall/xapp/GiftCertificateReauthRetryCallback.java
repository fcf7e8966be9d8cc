/*
 * After a reauthentication reply, reissues CmsApi.getGiftCertificate with the context, id, user id
 * and callback kept on outer.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class GiftCertificateReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // The response object is ignored, and the trailing argument of this repeat call is always
        // false.
        CmsApi.getGiftCertificate(outer.context, outer.id, outer.userId, outer.callback, false);
    }

    public final AuthRetryGiftCertificateCallback outer;

    public GiftCertificateReauthRetryCallback(AuthRetryGiftCertificateCallback outer) {
        this.outer = outer;
    }
}
