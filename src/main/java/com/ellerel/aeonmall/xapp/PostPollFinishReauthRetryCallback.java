/*
 * Sends CmsApi.postPollFinish again once reauthentication replies, reusing the outer callback's
 * context, id, maxWait, data and result callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostPollFinishReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // The response is unused; every stored argument is passed as is, with false appended last.
        CmsApi.postPollFinish(outer.context, outer.id, outer.maxWait, outer.data, outer.callback, false);
    }

    public final AuthRetryPostPollFinishCallback outer;

    public PostPollFinishReauthRetryCallback(AuthRetryPostPollFinishCallback outer) {
        this.outer = outer;
    }
}
