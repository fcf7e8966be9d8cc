/*
 * Reacts to events from the point SDK's page for the barcode screen. Authentication success sets
 * the refreshing flag and fetches the barcode on the UI thread. Closing the page finishes the
 * activity unless that flag is set, and each failure is shown with its callback name as a prefix.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.WaonBarcodeActivity;

import jp.co.alnevan.waonpoint.wpsdk.callback.PageEventCallback;

/**
 * ページクローズ/認証失敗時のリスナー.
 */
public class WaonPageEventListener implements PageEventCallback {

    public final WaonBarcodeActivity activity;

    public WaonPageEventListener(final WaonBarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationSuccess() {
        // The flag is set before the fetch, so a page close after authentication keeps the
        // activity open.
        activity.refreshing.set(true);
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                activity.fetchBarcode();
            }
        });
    }

    @Override
    public void onDiscontinueSuccess() {
    }

    @Override
    public void onPageClosed() {
        if (!activity.refreshing.get()) {
            activity.finish();
        }
    }

    @Override
    public void onFailure(String s) {
        WaonBarcodeActivity.showError(activity, "onFailure(): " + s);
    }

    @Override
    public void onAppValidationFailure(String s) {
        WaonBarcodeActivity.showError(activity, "onAppValidationFailure(): " + s);
    }

    @Override
    public void onAuthLimitFailure(String s) {
        WaonBarcodeActivity.showError(activity, "onAuthLimitFailure(): " + s);
    }
}
