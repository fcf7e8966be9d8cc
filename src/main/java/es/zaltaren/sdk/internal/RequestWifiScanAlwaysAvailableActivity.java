/*
 * Activity that on creation launches the system request to keep Wi-Fi scanning always available,
 * and records through a static flag that the request is waiting for an answer.
 */
package es.zaltaren.sdk.internal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

public class RequestWifiScanAlwaysAvailableActivity extends Activity {

    /**
     * Static, so it is shared by all instances and readable without one; set in onCreate and
     * cleared when any result comes back.
     */
    private static boolean requestPending = false;

    public static boolean isRequestPending() {
        return requestPending;
    }

    /**
     * Clears the flag and closes without checking the request code or result code, so a refusal
     * also counts as no longer pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        requestPending = false;
        finish();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPending = true;
        Intent intent = new Intent(WifiManager.ACTION_REQUEST_SCAN_ALWAYS_AVAILABLE);
        // Request code 1 is not read back, since onActivityResult treats every result the same.
        startActivityForResult(intent, 1);
    }
}
