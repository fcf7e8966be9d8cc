/*
 * After reauthentication replies, repeats CmsApi.postCampaignCodeCheck using the id, subId, code,
 * context and result callback held by the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class PostCampaignCodeCheckReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostCampaignCodeCheckCallback outer;

    public PostCampaignCodeCheckReauthRetryCallback(AuthRetryPostCampaignCodeCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is never read, so the code check is resent whatever it holds; the trailing
        // argument is fixed to false.
        CmsApi.postCampaignCodeCheck(outer.context, outer.id, outer.subId, outer.code, outer.callback, false);
    }
}
