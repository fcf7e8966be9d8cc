package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class ReauthRetryIntIntCallbackDelta implements HttpRequest.ResponseCallback {
    public final ReauthIntIntCallbackDelta outer;

    public ReauthRetryIntIntCallbackDelta(ReauthIntIntCallbackDelta outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Runs getEntertainment again without examining the credentials response, with false as
        // the final argument.
        CmsApi.getEntertainment(outer.context, outer.id, outer.subId, outer.callback, false);
    }
}
