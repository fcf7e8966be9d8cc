/*
 * Receives the outcome of a discontinue request made through the SDK's WebApiRequestCallback for
 * WaonCardActivity. Each failure callback passes its own method name plus the SDK's message to
 * showError, so the error text tells which kind of failure occurred. On success, the tap event is
 * logged, authentication is cleared, the Waon link is deleted through CmsApi and the activity
 * finishes.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.WaonCardActivity;

import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback;
import jp.co.alnevan.waonpoint.wpsdk.model.DiscontinueResult;

public class WaonUnregisterCallback implements WebApiRequestCallback {
    public final WaonCardActivity activity;

    public WaonUnregisterCallback(final WaonCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailure(String s) {
        WaonCardActivity.showError(activity, "onConnectionFailure(): " + s);
    }

    @Override
    public void onTokenValidationFailure(String s) {
        WaonCardActivity.showError(activity, "onTokenValidationFailure(): " + s);
    }

    @Override
    public void onMemberStatusValidationFailure(String s) {
        WaonCardActivity.showError(activity, "onMemberStatusValidationFailure(): " + s);
    }

    @Override
    public void onAppValidationFailure(String s) {
        WaonCardActivity.showError(activity, "onAppValidationFailure(): " + s);
    }

    @Override
    public void onMemberAuthenticationFailure(String s) {
        WaonCardActivity.showError(activity, "onMemberAuthenticationFailure(): " + s);
    }

    @Override
    public void onFailure(String s) {
        WaonCardActivity.showError(activity, "onFailure(): " + s);
    }

    @Override
    public void onSuccess(Object o) {
        final DiscontinueResult dr = (DiscontinueResult) o;
        activity.logTapEvent("tap_menu_waon", "設定メニュー", "WAON登録解除");
        // The flag is cleared and the link deleted before finish, so these calls still run against
        // the live activity.
        activity.authenticated = false;
        CmsApi.deleteWaonLink(activity, null, true);
        activity.finish();
    }
}
