/*
 * Repeats the CmsApi.getInstantWinsCurrent request with the outer callback's context and result
 * callback once reauthentication replies.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class InstantWinsCurrentReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // The response parameter goes unused, so the call is reissued regardless, with false as
        // the trailing argument.
        CmsApi.getInstantWinsCurrent(outer.context, outer.callback, false);
    }

    public final AuthRetryInstantWinsCurrentCallback outer;

    public InstantWinsCurrentReauthRetryCallback(AuthRetryInstantWinsCurrentCallback outer) {
        this.outer = outer;
    }
}
