/*
 * Ignores the credentials response, whatever its status, and calls CmsApi.deleteSelfHandover again
 * with the outer object's context and callback, passing false last.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class DeleteSelfHandoverReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.deleteSelfHandover(outer.context, outer.callback, false);
    }

    public final AuthRetryDeleteSelfHandoverCallback outer;

    public DeleteSelfHandoverReauthRetryCallback(AuthRetryDeleteSelfHandoverCallback outer) {
        this.outer = outer;
    }
}
