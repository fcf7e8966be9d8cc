/*
 * After reauthentication answers, repeats CmsApi.postMallFavorite with the context, id and result
 * callback held by the owning callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostMallFavoriteReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostMallFavoriteCallback owner;

    public PostMallFavoriteReauthRetryCallback(AuthRetryPostMallFavoriteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is ignored; owner's id is read at this moment, and false is the last
        // argument.
        CmsApi.postMallFavorite(owner.context, owner.id, owner.callback, false);
    }
}
