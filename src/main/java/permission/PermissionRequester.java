package permission;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.util.PermissionUtils;

/**
 * 通知の表示許可 (Android 13 以降) を要求します。
 */
public class PermissionRequester {

    /**
     * Asks once the screen has shown for delayMillis; the answer arrives under requestCode in the
     * activity's permission result callback.
     */
    public static void request(final Activity activity, long delayMillis, final int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    PermissionUtils.requestPermissionsIfNeeded(activity,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
                }
            }
        }, delayMillis);
    }
}
