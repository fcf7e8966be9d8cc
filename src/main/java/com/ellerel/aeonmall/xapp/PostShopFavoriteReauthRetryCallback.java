/*
 * After reauthentication replies, sends CmsApi.postShopFavorite again with the context, id, subId
 * and result callback held by the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class PostShopFavoriteReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostShopFavoriteCallback outer;

    public PostShopFavoriteReauthRetryCallback(AuthRetryPostShopFavoriteCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is not examined; outer's fields are read at call time rather than at
        // construction, and false is passed last.
        CmsApi.postShopFavorite(outer.context, outer.id, outer.subId, outer.callback, false);
    }
}
