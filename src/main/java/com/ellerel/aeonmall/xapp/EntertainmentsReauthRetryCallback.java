/*
 * Discards the credentials response, whatever its status, and re-issues CmsApi.getEntertainments
 * with the outer object's context, id and callback, passing false as the final argument.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class EntertainmentsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryEntertainmentsCallback outer;

    public EntertainmentsReauthRetryCallback(AuthRetryEntertainmentsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.getEntertainments(outer.context, outer.id, outer.callback, false);
    }
}
