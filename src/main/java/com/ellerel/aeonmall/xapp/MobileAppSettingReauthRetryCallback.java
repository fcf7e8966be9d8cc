/*
 * Reissues CmsApi.getMobileAppSetting with the outer callback's context, id and result callback
 * after the reauthentication response arrives.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class MobileAppSettingReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryMobileAppSettingCallback outer;
    public MobileAppSettingReauthRetryCallback(AuthRetryMobileAppSettingCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The response is ignored; the stored arguments are read now, not copied at construction,
        // and false goes last.
        CmsApi.getMobileAppSetting(outer.context, outer.id, outer.callback, false);
    }
}
