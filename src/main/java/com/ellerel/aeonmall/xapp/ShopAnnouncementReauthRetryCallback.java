/*
 * Repeats the shop announcement request with the outer object's context, id, subId and callback
 * once the credentials call answers.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

/**
 * 再認証後にショップのお知らせのリクエストを一度だけ再実行します。
 */
public class ShopAnnouncementReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryShopAnnouncementCallback outer;

    public ShopAnnouncementReauthRetryCallback(AuthRetryShopAnnouncementCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The credentials response is not examined; false goes last, as in the other retry
        // callbacks.
        CmsApi.getShopAnnouncement(outer.context, outer.id, outer.subId, outer.callback, false);
    }
}
