/*
 * Once reauthentication answers, repeats CmsApi.postStampCardQrStamp with the id, subId, code,
 * context and result callback kept on the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class PostStampCardQrStampReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostStampCardQrStampCallback outer;

    public PostStampCardQrStampReauthRetryCallback(AuthRetryPostStampCardQrStampCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is never read, so the stamp request is resent regardless of it; the
        // trailing argument is always false.
        CmsApi.postStampCardQrStamp(outer.context, outer.id, outer.subId, outer.code, outer.callback, false);
    }
}
