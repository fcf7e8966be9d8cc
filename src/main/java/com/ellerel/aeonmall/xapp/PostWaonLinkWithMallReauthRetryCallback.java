/*
 * Retries the WAON link request once a credentials call answers, handing the stored context, id
 * and callback back to CmsApi.postWaonLinkWithMall.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostWaonLinkWithMallReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // Re-sends postWaonLinkWithMall once credentials answer, whatever their status; false
        // stops further retries.
        CmsApi.postWaonLinkWithMall(outer.context, outer.id, outer.callback, false);
    }

    /**
     * Holds the request arguments captured before the credentials call; onResponse reads all three
     * from it.
     */
    public final AuthRetryPostWaonLinkWithMallCallback outer;

    public PostWaonLinkWithMallReauthRetryCallback(AuthRetryPostWaonLinkWithMallCallback outer) {
        this.outer = outer;
    }
}
