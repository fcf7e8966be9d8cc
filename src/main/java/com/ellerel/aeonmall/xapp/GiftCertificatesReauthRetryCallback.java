/*
 * Repeats CmsApi.getGiftCertificates with the outer callback's context, id, user id and result
 * callback once reauthentication answers.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class GiftCertificatesReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // Nothing in the response is checked; outer's fields are read now, and false goes last.
        CmsApi.getGiftCertificates(outer.context, outer.id, outer.userId, outer.callback, false);
    }

    public final AuthRetryGiftCertificatesCallback outer;

    public GiftCertificatesReauthRetryCallback(AuthRetryGiftCertificatesCallback outer) {
        this.outer = outer;
    }
}
