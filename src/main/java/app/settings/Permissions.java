/*
 * Groups Android runtime permission names into fixed arrays, so callers can request or check a
 * feature's permissions as one set. sdkLocationPermissions is chosen once, when the class loads,
 * from the device's SDK level.
 */
package app.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;

public class Permissions {

    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public static final String[] fineLocationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * InlinedApi is suppressed because ACTIVITY_RECOGNITION was added in API 29, and its string is
     * inlined into the array even on older devices.
     */
    @SuppressLint("InlinedApi")
    public static final String[] activityRecognitionPermissions = {
            Manifest.permission.ACTIVITY_RECOGNITION,
    };

    /**
     * Below Android Q (API 29) activity recognition is not a runtime permission, so only the two
     * location permissions are listed; from Q on it is put first.
     */
    public static final String[] sdkLocationPermissions =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ?
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                    } :
                    new String[]{
                            Manifest.permission.ACTIVITY_RECOGNITION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                    };

    @SuppressLint("InlinedApi")
    public static final String[] activityLocationPermissions = {
            Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @SuppressLint("InlinedApi")
    public static final String[] activityOnlyPermissions = {
            Manifest.permission.ACTIVITY_RECOGNITION,
    };

    public static final int timeoutMillis = 3000;

}
