/*
 * Runnable that shows a short toast with the given message in WaonCardActivity, so it can be
 * posted to the UI thread through runOnUiThread or a Handler.
 */
package app.ui;

import android.widget.Toast;

import com.ellerel.aeonmall.xapp.WaonCardActivity;

public class ToastRunnable implements Runnable {

    public final WaonCardActivity activity;
    public final String message;

    public ToastRunnable(final WaonCardActivity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
