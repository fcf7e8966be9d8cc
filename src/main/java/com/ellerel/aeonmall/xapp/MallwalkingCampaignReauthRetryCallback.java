/*
 * After the reauthentication response, reissues CmsApi.getMallwalkingCampaign with the outer
 * callback's context, id and result callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class MallwalkingCampaignReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryMallwalkingCampaignCallback outer;
    public MallwalkingCampaignReauthRetryCallback(AuthRetryMallwalkingCampaignCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        // The response is ignored, so the campaign request is resent whatever came back, with
        // false passed last.
        CmsApi.getMallwalkingCampaign(outer.context, outer.id, outer.callback, false);
    }
}
