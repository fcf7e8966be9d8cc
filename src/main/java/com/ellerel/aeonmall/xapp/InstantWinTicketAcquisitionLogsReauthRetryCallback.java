/*
 * After the reauthentication response arrives, sends CmsApi.getInstantWinTicketAcquisitionLogs
 * again with the context and result callback held by the owning retry callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class InstantWinTicketAcquisitionLogsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryInstantWinTicketAcquisitionLogsCallback owner;

    public InstantWinTicketAcquisitionLogsReauthRetryCallback(AuthRetryInstantWinTicketAcquisitionLogsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is never examined; owner's fields are read at call time, and false is
        // passed last.
        CmsApi.getInstantWinTicketAcquisitionLogs(owner.context, owner.callback, false);
    }
}
