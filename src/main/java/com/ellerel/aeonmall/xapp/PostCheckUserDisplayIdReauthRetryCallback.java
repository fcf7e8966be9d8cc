/*
 * After reauthentication answers, repeats CmsApi.postCheckUserDisplayId with the user display id,
 * context and result callback kept on the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class PostCheckUserDisplayIdReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostCheckUserDisplayIdCallback outer;

    public PostCheckUserDisplayIdReauthRetryCallback(AuthRetryPostCheckUserDisplayIdCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Nothing in the response is checked; the stored display id is read when this runs, and
        // false is passed as the last argument.
        CmsApi.postCheckUserDisplayId(outer.context, outer.userDisplayId, outer.callback, false);
    }
}
