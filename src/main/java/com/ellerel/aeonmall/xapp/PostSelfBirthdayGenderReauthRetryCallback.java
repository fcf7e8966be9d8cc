/*
 * Once reauthentication answers, repeats CmsApi.postSelfBirthdayGender with the id, subId,
 * extraId, context and result callback stored on the owning callback.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PostSelfBirthdayGenderReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryPostSelfBirthdayGenderCallback owner;

    public PostSelfBirthdayGenderReauthRetryCallback(AuthRetryPostSelfBirthdayGenderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The response is ignored, so the update is resent whatever it holds; the three ids keep
        // their stored order and false goes last.
        CmsApi.postSelfBirthdayGender(owner.context, owner.id, owner.subId, owner.extraId,
                owner.callback, false);
    }
}
