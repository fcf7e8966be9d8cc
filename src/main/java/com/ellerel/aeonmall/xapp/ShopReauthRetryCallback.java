/*
 * Ignores the response it receives and repeats the shop request with the id, sub-id and callback
 * kept in outer, so the results reach that callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class ShopReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryShopCallback outer;

    public ShopReauthRetryCallback(AuthRetryShopCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.getShop(outer.context, outer.id, outer.subId, outer.callback, false);
    }
}
