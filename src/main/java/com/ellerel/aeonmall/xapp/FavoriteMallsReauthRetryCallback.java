/*
 * Reissues CmsApi.getFavoriteMalls through the outer callback's context and result callback when
 * the reauthentication response arrives.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class FavoriteMallsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryFavoriteMallsCallback owner;

    public FavoriteMallsReauthRetryCallback(AuthRetryFavoriteMallsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response parameter is unused; owner's fields are read at this moment, not captured
        // when constructed.
        CmsApi.getFavoriteMalls(owner.context, owner.callback, false);
    }
}
