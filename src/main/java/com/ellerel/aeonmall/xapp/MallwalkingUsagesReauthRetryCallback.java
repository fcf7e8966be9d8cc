/*
 * Once reauthentication answers, repeats CmsApi.getMallwalkingUsages with the context and result
 * callback kept on the owning callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class MallwalkingUsagesReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryMallwalkingUsagesCallback owner;

    public MallwalkingUsagesReauthRetryCallback(AuthRetryMallwalkingUsagesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The reply is not examined, and this second call always ends with a false argument.
        CmsApi.getMallwalkingUsages(owner.context, owner.callback, false);
    }
}
