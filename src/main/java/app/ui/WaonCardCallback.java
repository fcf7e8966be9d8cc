/*
 * Receives the result of a card summary request through an SDK callback interface for
 * WaonCardActivity. On success the result is cast to AuthCardSummary, and its card type and masked
 * card number are passed to a WaonCardPostRunnable that runs on the UI thread. Each of the six
 * failure callbacks shows an error through WaonCardActivity.showError, with a prefix naming the
 * callback that fired.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.WaonCardActivity;

import jp.co.alnevan.waonpoint.wpsdk.callback.WebApiRequestCallback;
import jp.co.alnevan.waonpoint.wpsdk.model.AuthCardSummary;

public class WaonCardCallback implements WebApiRequestCallback {

    public final WaonCardActivity activity;

    public WaonCardCallback(WaonCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object o) {
        AuthCardSummary authCardSummary = (AuthCardSummary) o;
        // A null result does nothing at all: there is no screen update and no error message.
        if ( authCardSummary != null ) {
            int type = authCardSummary.getType();
            String cardNumber = authCardSummary.getMaskedCardNumber();

            // Passing the work to runOnUiThread lets the runnable touch views, which Android
            // allows only on the main thread.
            this.activity.runOnUiThread(new WaonCardPostRunnable(WaonCardCallback.this, cardNumber, type));
        }
    }

    @Override
    public void onFailure(String message) {
        WaonCardActivity.showError(this.activity, "onFailure(): " + message);
    }

    @Override
    public void onConnectionFailure(String message) {
        WaonCardActivity.showError(this.activity, "onConnectionFailure(): " + message);
    }

    @Override
    public void onMemberAuthenticationFailure(String message) {
        WaonCardActivity.showError(this.activity, "onMemberAuthenticationFailure(): " + message);
    }

    @Override
    public void onMemberStatusValidationFailure(String message) {
        WaonCardActivity.showError(this.activity, "onMemberStatusValidationFailure(): " + message);
    }

    @Override
    public void onTokenValidationFailure(String message) {
        WaonCardActivity.showError(this.activity, "onTokenValidationFailure(): " + message);
    }

    @Override
    public void onAppValidationFailure(String message) {
        WaonCardActivity.showError(this.activity, "onAppValidationFailure(): " + message);
    }
}
