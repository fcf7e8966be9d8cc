/*
 * Holds an activity and a string resource id and shows that toast through AppHelper when run, so
 * the toast can be passed around as a Runnable.
 */
package app.ui;

import android.app.Activity;

import com.ellerel.aeonmall.xapp.AppHelper;

public class ToastResRunnable implements Runnable {
    public final Activity activity;
    public final int resId;

    public ToastResRunnable(Activity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        AppHelper.showToast(activity, resId);
    }
}
