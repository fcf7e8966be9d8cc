/*
 * When handleAuth is set and the server answers 401, logs in with default credentials and has
 * UpdateSelfProfileReauthRetryCallback resend the profile update with the stored profile and flag;
 * any other case forwards the response unchanged.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;

import app.http.HttpRequest;
import app.http.HttpResponse;

import com.ellerel.aeonmall.xapp.models.ProfileData;

public class AuthRetryUpdateSelfProfileCallback implements HttpRequest.ResponseCallback {
    public final boolean handleAuth;
    public final Context context;
    /**
     * Held by reference and resent as is, so changes made to this object before the retry runs go
     * into the resent update.
     */
    public final ProfileData profile;
    public final boolean flag;
    public final HttpRequest.ResponseCallback callback;

    public AuthRetryUpdateSelfProfileCallback(boolean handleAuth, Context context, ProfileData profile, boolean flag, HttpRequest.ResponseCallback callback) {
        this.handleAuth = handleAuth;
        this.context = context;
        this.profile = profile;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (handleAuth && response.statusCode == 401) {
            CmsApi.postCredentialsDefault(context, new UpdateSelfProfileReauthRetryCallback(this));
            // Returning keeps the 401 from reaching the callback, which is handed to the resent
            // update instead.
            return;
        }
        // A null callback just drops the response.
        if (callback != null) callback.onResponse(response);
    }
}
