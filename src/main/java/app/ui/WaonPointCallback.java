/*
 * Maps the outcome of an SDK web API request onto WalkingTokokujiActivity.ticketStatus. Success
 * sets 2, a token validation failure sets 3, and every other failure callback leaves the status
 * untouched.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.WalkingTokokujiActivity;

import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback;

/** Callback for a WAON POINT SDK request that updates the ticket status. */
public class WaonPointCallback implements WebApiRequestCallback {

    public final WalkingTokokujiActivity activity;

    public WaonPointCallback(WalkingTokokujiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.ticketStatus = 2;
    }

    /**
     * These failure callbacks do nothing, so the status keeps its previous value.
     */
    @Override
    public void onFailure(String error) {}
    @Override
    public void onAppValidationFailure(String error) {}
    @Override
    public void onTokenValidationFailure(String error) {
        activity.ticketStatus = 3;
    }
    @Override
    public void onMemberStatusValidationFailure(String error) {}
    @Override
    public void onMemberAuthenticationFailure(String error) {}
    @Override
    public void onConnectionFailure(String error) {}
}
