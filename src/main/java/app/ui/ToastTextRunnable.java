/*
 * Holds an activity and a piece of text and shows it as a toast through AppHelper when run, so the
 * toast can be passed around as a Runnable.
 */
package app.ui;

import android.app.Activity;

import com.ellerel.aeonmall.xapp.AppHelper;

public class ToastTextRunnable implements Runnable {
    public final Activity activity;
    public final CharSequence text;

    public ToastTextRunnable(Activity activity, CharSequence text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        AppHelper.showToastText(activity, text);
    }
}
