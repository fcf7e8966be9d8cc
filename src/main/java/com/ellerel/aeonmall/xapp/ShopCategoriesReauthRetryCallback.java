/*
 * Reissues the shop categories request after a default-credentials login. It uses the context, id
 * and callback held by AuthRetryShopCategoriesCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ShopCategoriesReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryShopCategoriesCallback outer;

    public ShopCategoriesReauthRetryCallback(AuthRetryShopCategoriesCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.getShopCategories(outer.context, outer.id, outer.callback, false);
    }
}
