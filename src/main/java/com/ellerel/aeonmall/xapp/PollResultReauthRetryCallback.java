/*
 * Once the re-authentication request answers, repeats the poll-result request using the context,
 * ids and callback held by the wrapping callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class PollResultReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPollResultCallback outer;

    public PollResultReauthRetryCallback(AuthRetryPollResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is never read, so any answer triggers the repeat, with false as the last
        // argument.
        CmsApi.getPollResult(outer.context, outer.firstId, outer.secondId, outer.callback, false);
    }
}
