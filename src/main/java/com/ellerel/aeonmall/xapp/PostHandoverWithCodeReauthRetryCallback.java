/*
 * After the reauthentication response, reissues CmsApi.postHandoverWithCode with the code, token,
 * context and result callback stored on the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostHandoverWithCodeReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // The response parameter is ignored, and the trailing argument of this repeat call is
        // always false.
        CmsApi.postHandoverWithCode(outer.context, outer.code, outer.token, outer.callback, false);
    }

    public final AuthRetryPostHandoverWithCodeCallback outer;

    public PostHandoverWithCodeReauthRetryCallback(AuthRetryPostHandoverWithCodeCallback outer) {
        this.outer = outer;
    }
}
