/*
 * Runs once the default credentials post answers and reissues getEventAnnouncement with the
 * owner's saved context, id, subId and callback, with retry off.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class EventAnnouncementReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryEventAnnouncementCallback owner;

    public EventAnnouncementReauthRetryCallback(AuthRetryEventAnnouncementCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The credentials response is not inspected; the request is repeated whatever it returned.
        CmsApi.getEventAnnouncement(owner.context, owner.id, owner.subId, owner.callback,
                false);
    }
}
