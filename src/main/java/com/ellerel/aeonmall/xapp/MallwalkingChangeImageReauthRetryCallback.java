/*
 * Sends CmsApi.getMallwalkingChangeImage again after reauthentication, reusing the context and
 * result callback held by the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class MallwalkingChangeImageReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryMallwalkingChangeImageCallback outer;
    public MallwalkingChangeImageReauthRetryCallback(AuthRetryMallwalkingChangeImageCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The response argument is unused; outer's fields are read at this moment, and the final
        // argument is always false.
        CmsApi.getMallwalkingChangeImage(outer.context, outer.callback, false);
    }
}
