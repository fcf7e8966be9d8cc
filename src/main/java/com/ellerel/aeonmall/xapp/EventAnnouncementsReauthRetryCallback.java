package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class EventAnnouncementsReauthRetryCallback implements HttpRequest.ResponseCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // Repeats getEventAnnouncements with the saved id and text after credentials answer,
        // whatever their status; false prevents looping.
        CmsApi.getEventAnnouncements(outer.context, outer.id, outer.text, outer.callback, false);
    }

    public final AuthRetryEventAnnouncementsCallback outer;

    public EventAnnouncementsReauthRetryCallback(AuthRetryEventAnnouncementsCallback outer) {
        this.outer = outer;
    }
}
