/*
 * After the reauthentication response, reissues CmsApi.postTermAgreement with the outer callback's
 * context, id and result callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostTermAgreementReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostTermAgreementCallback outer;
    public PostTermAgreementReauthRetryCallback(AuthRetryPostTermAgreementCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The response is ignored; the stored id is read at this moment, and false is the fixed
        // final argument.
        CmsApi.postTermAgreement(outer.context, outer.id, outer.callback, false);
    }
}
