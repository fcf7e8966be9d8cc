package com.ellerel.aeonmall.xapp;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ReloginRetryDate implements HttpRequest.ResponseCallback {
    public final AuthRetryDateCallback2 owner;

    public ReloginRetryDate(AuthRetryDateCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Repeats the ranking request for the same Date object the owner holds. The credentials
        // response is ignored.
        CmsApi.getWeeklyWalkCountRankings(owner.context, owner.date, owner.callback, false);
    }
}
