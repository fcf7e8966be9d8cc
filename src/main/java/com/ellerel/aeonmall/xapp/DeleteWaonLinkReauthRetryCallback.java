/*
 * Ignores the response of the credentials call and re-issues CmsApi.deleteWaonLink with the
 * owner's context and callback, passing false as the last argument.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class DeleteWaonLinkReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryDeleteWaonLinkCallback owner;

    public DeleteWaonLinkReauthRetryCallback(AuthRetryDeleteWaonLinkCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        CmsApi.deleteWaonLink(owner.context, owner.callback, false);
    }
}
