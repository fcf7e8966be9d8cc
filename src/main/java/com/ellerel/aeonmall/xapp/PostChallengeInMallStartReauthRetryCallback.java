/*
 * Reissues CmsApi.postChallengeInMallStart after reauthentication, passing the outer callback's
 * context, id, date and result callback unchanged.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class PostChallengeInMallStartReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostChallengeInMallStartCallback outer;

    public PostChallengeInMallStartReauthRetryCallback(AuthRetryPostChallengeInMallStartCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The reply is not inspected, so the start request is repeated regardless of its content;
        // the final argument is always false here.
        CmsApi.postChallengeInMallStart(outer.context, outer.id, outer.date, outer.callback, false);
    }
}
