/*
 * Reissues CmsApi.searchMalls after reauthentication replies, passing the owning callback's
 * context, text, id and result callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class SearchMallsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetrySearchMallsCallback owner;

    public SearchMallsReauthRetryCallback(AuthRetrySearchMallsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The text comes before the id here, matching the stored order; the response is ignored
        // and false goes last.
        CmsApi.searchMalls(owner.context, owner.text, owner.id, owner.callback, false);
    }
}
