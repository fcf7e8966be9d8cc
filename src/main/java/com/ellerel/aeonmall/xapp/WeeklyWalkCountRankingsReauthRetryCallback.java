/*
 * Runs once the default credentials post answers and reissues getWeeklyWalkCountRankings with the
 * owner's context, date and callback, with retry off, whatever that answer held.
 */
package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class WeeklyWalkCountRankingsReauthRetryCallback implements HttpRequest.ResponseCallback {
    public final AuthRetryWeeklyWalkCountRankingsCallback owner;

    public WeeklyWalkCountRankingsReauthRetryCallback(AuthRetryWeeklyWalkCountRankingsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // owner.date is the same Date object the first request used.
        CmsApi.getWeeklyWalkCountRankings(owner.context, owner.date, owner.callback, false);
    }
}
