/*
 * After reauthentication replies, calls CmsApi.getFacility again with the facility request's
 * stored arguments from the outer callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class FacilityReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // The reply itself is ignored, so the retry goes out whatever the reauthentication
        // response holds.
        CmsApi.getFacility(outer.context, outer.id, outer.facilityId, outer.callback, false);
    }

    public final AuthRetryFacilityCallback outer;

    public FacilityReauthRetryCallback(AuthRetryFacilityCallback outer) {
        this.outer = outer;
    }
}
