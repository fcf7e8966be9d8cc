/*
 * The credentials response is discarded. CmsApi.deleteShopFavorite is then re-issued with the
 * outer object's context, id, subId and callback, with false as the final argument.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class DeleteShopFavoriteReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryDeleteShopFavoriteCallback outer;

    public DeleteShopFavoriteReauthRetryCallback(AuthRetryDeleteShopFavoriteCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.deleteShopFavorite(outer.context, outer.id, outer.subId, outer.callback, false);
    }
}
