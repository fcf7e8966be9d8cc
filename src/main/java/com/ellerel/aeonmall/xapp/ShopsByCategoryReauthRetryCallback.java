/*
 * Reissues the shops request after a default-credentials login. It uses the context, both ids and
 * callback held by AuthRetryShopsByCategoryCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ShopsByCategoryReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryShopsByCategoryCallback outer;

    public ShopsByCategoryReauthRetryCallback(AuthRetryShopsByCategoryCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.getShops(outer.context, outer.firstId, outer.secondId, outer.callback, false);
    }
}
