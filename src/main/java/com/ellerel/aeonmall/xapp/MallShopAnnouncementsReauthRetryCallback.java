/*
 * Handles the reply to a credentials request by sending the mall shop announcements request again,
 * using the arguments kept on the owner.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class MallShopAnnouncementsReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // Repeats getMallShopAnnouncements for the saved id after credentials answer; false
        // prevents looping.
        CmsApi.getMallShopAnnouncements(outer.context, outer.id, outer.callback, false);
    }

    /**
     * Its context, id and callback are read when onResponse runs, not when this object is built.
     */
    public final AuthRetryMallShopAnnouncementsCallback outer;

    public MallShopAnnouncementsReauthRetryCallback(AuthRetryMallShopAnnouncementsCallback outer) {
        this.outer = outer;
    }
}
