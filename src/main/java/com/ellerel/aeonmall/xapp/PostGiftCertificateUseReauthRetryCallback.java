/*
 * Repeats CmsApi.postGiftCertificateUse once reauthentication replies, passing the owning
 * callback's context, id, subId and result callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostGiftCertificateUseReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostGiftCertificateUseCallback owner;

    public PostGiftCertificateUseReauthRetryCallback(AuthRetryPostGiftCertificateUseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Nothing from the response is used; owner's fields are read at call time rather than
        // copied, and false goes last.
        CmsApi.postGiftCertificateUse(owner.context, owner.id, owner.subId,
                owner.callback, false);
    }
}
