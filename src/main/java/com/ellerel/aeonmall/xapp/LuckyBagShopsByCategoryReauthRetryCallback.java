/*
 * Once reauthentication replies, sends CmsApi.getLuckyBagShopsByCategory again using the owning
 * callback's context, id, subId and result callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class LuckyBagShopsByCategoryReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryLuckyBagShopsByCategoryCallback owner;

    public LuckyBagShopsByCategoryReauthRetryCallback(AuthRetryLuckyBagShopsByCategoryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is not inspected; owner's fields are read when this runs, and the final
        // argument is false.
        CmsApi.getLuckyBagShopsByCategory(owner.context, owner.id, owner.subId, owner.callback,
                false);
    }
}
