/*
 * Reissues CmsApi.getInstantWinDrawings, using only the outer callback's context and result
 * callback, after reauthentication answers.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class InstantWinDrawingsReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // The reply is ignored and the final argument is fixed to false for this repeat.
        CmsApi.getInstantWinDrawings(outer.context, outer.callback, false);
    }

    public final AuthRetryInstantWinDrawingsCallback outer;

    public InstantWinDrawingsReauthRetryCallback(AuthRetryInstantWinDrawingsCallback outer) {
        this.outer = outer;
    }
}
