/*
 * After reauthentication answers, sends CmsApi.postGiftCertificateFinish again with the id, subId,
 * context and result callback held by the owning callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostGiftCertificateFinishReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostGiftCertificateFinishCallback owner;

    public PostGiftCertificateFinishReauthRetryCallback(AuthRetryPostGiftCertificateFinishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is not inspected, so the finish call is resent whatever it holds, always
        // with false as the trailing argument.
        CmsApi.postGiftCertificateFinish(owner.context, owner.id, owner.subId, owner.callback,
                false);
    }
}
