/*
 * Resends the self profile update after a default-credentials login. It uses the context, profile,
 * flag and callback held by AuthRetryUpdateSelfProfileCallback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class UpdateSelfProfileReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryUpdateSelfProfileCallback outer;

    public UpdateSelfProfileReauthRetryCallback(AuthRetryUpdateSelfProfileCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The login response is not inspected.
        CmsApi.updateSelfProfile(outer.context, outer.profile, outer.flag, outer.callback, false);
    }
}
