/*
 * Reissues CmsApi.postInstantWinsCurrentDraw after reauthentication replies, with the outer
 * callback's context, id and result callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostInstantWinsCurrentDrawReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // The reply is not examined, so the draw request is resent regardless of it, and the final
        // argument is fixed to false.
        CmsApi.postInstantWinsCurrentDraw(outer.context, outer.id, outer.callback, false);
    }

    public final AuthRetryPostInstantWinsCurrentDrawCallback outer;

    public PostInstantWinsCurrentDrawReauthRetryCallback(AuthRetryPostInstantWinsCurrentDrawCallback outer) {
        this.outer = outer;
    }
}
