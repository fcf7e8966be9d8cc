/*
 * Answers any response by sending the shop-announcements request again with the id, facility id
 * and callback kept in outer, so the retried result reaches that callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ShopAnnouncementsByShopReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // The response passed in is never read.
        CmsApi.getShopAnnouncementsByShop(outer.context, outer.id, outer.facilityId, outer.callback, false);
    }

    public final AuthRetryShopAnnouncementsByShopCallback outer;

    public ShopAnnouncementsByShopReauthRetryCallback(AuthRetryShopAnnouncementsByShopCallback outer) {
        this.outer = outer;
    }
}
