/*
 * Reissues the business hour groups request after a default-credentials login. It takes the
 * context, id and callback from the AuthRetryBusinessHourGroupsCallback that created it.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class BusinessHourGroupsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryBusinessHourGroupsCallback outer;

    public BusinessHourGroupsReauthRetryCallback(AuthRetryBusinessHourGroupsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.getBusinessHourGroups(outer.context, outer.id, outer.callback, false);
    }
}
