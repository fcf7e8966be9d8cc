/*
 * Sends CmsApi.getFavoriteShops again after reauthentication, taking context, id and the result
 * callback from the outer retry callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にリクエストを一度だけ再実行します。
 */
public class FavoriteShopsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryFavoriteShopsCallback outer;

    public FavoriteShopsReauthRetryCallback(AuthRetryFavoriteShopsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is not examined, so the request is repeated regardless of its content;
        // false is passed last.
        CmsApi.getFavoriteShops(outer.context, outer.id, outer.callback, false);
    }
}
