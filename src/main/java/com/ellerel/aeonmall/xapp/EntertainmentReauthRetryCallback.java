/*
 * The credentials response is not inspected. CmsApi.getEntertainment is then called again with the
 * outer object's context, id, subId and callback, and false at the end.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class EntertainmentReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryEntertainmentCallback outer;

    public EntertainmentReauthRetryCallback(AuthRetryEntertainmentCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.getEntertainment(outer.context, outer.id, outer.subId, outer.callback, false);
    }
}
