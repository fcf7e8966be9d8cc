/*
 * Once reauthentication answers, repeats CmsApi.searchShops with the context, id, name and result
 * callback held by the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class SearchShopsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetrySearchShopsCallback outer;

    public SearchShopsReauthRetryCallback(AuthRetrySearchShopsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is never read; outer's fields are read when this runs, not copied earlier,
        // and false is passed last.
        CmsApi.searchShops(outer.context, outer.id, outer.name, outer.callback, false);
    }
}
