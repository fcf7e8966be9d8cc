/*
 * Reissues CmsApi.getFacilities with the context, id and callback of the outer retry callback
 * after reauthentication replies.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class FacilitiesReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryFacilitiesCallback outer;

    public FacilitiesReauthRetryCallback(AuthRetryFacilitiesCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Fields are read from outer when this runs, not copied at construction, and false is
        // always passed last.
        CmsApi.getFacilities(outer.context, outer.id, outer.callback, false);
    }
}
