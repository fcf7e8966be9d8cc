/*
 * Once the credentials call responds, that response is ignored. CmsApi.deleteMallFavorite is then
 * re-sent with the owner's context, id and callback, and false as the last argument.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class DeleteMallFavoriteReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryDeleteMallFavoriteCallback outer;
    public DeleteMallFavoriteReauthRetryCallback(AuthRetryDeleteMallFavoriteCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onResponse(HttpResponse ignored) {
        CmsApi.deleteMallFavorite(outer.context, outer.id, outer.callback, false);
    }
}
