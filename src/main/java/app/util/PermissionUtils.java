/*
 * Runtime permission helpers centered on getMissingPermissions, which the checking and requesting
 * methods call to find which of the given permissions are not yet granted. Below API 23 that list
 * is always empty, because such platforms grant permissions at install time, so hasAllPermissions,
 * shouldShowAllRationales and requestPermissionsIfNeeded all report true there.
 * requestPermissionsIfNeeded asks only for the missing subset. allGranted reduces a grant-result
 * array to one flag.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils
{
    /**
     * A null array gives false, but an empty array gives true because the flag starts true and
     * nothing clears it. For example, {GRANTED, DENIED} gives false.
     */
    public static boolean allGranted(@Nullable int[] grantresults)
    {
        if (grantresults == null)
            return false;

        boolean granted = true;
        for (int result : grantresults)
            granted &= (result == PackageManager.PERMISSION_GRANTED);

        return granted;
    }

    public static boolean hasAllPermissions(@NonNull Context context, @Nullable String[] permissions)
    {
        // A null or empty permissions array has nothing missing, so this returns true.
        return (PermissionUtils.getMissingPermissions(context, permissions).size() == 0);
    }

    public static int getColorCompat(Context context, int color)
    {
        // Context.getColor(int) exists only from API 23, so older platforms fall back to the
        // Resources overload.
        return (Build.VERSION.SDK_INT < 23) ? context.getResources().getColor(color) :
                context.getColor(color);
    }

    @SuppressLint("ObsoleteSdkInt")
    @NonNull
    public static List<String> getMissingPermissions(@NonNull Context context,
                                                     @Nullable String[] permissions)
    {
        // A fresh list is returned on each call. It keeps the input order and any duplicates.
        ArrayList<String> missingPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return missingPermissions;

        if ((permissions == null) || (permissions.length == 0))
            return missingPermissions;

        for (String permission : permissions) {
            if (context.checkSelfPermission(permission)
                != PackageManager.PERMISSION_GRANTED)
                missingPermissions.add(permission);
        }

        return missingPermissions;
    }

    public static boolean shouldShowAllRationales(@NonNull Activity activity,
                                                  @Nullable String[] permissions)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        // If nothing is missing, the loop never runs and the result is true. A single missing
        // permission without a rationale makes the whole result false.
        List<String> missingPermissions =
                PermissionUtils.getMissingPermissions(activity, permissions);
        for (String permission: missingPermissions) {
            if (!activity.shouldShowRequestPermissionRationale(permission))
                return false;
        }

        return true;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean requestPermissionsIfNeeded(@NonNull Activity activity,
                                                     @NonNull String[] permissions,
                                                     int requestCode)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        List<String> missingPermissions =
                PermissionUtils.getMissingPermissions(activity, permissions);
        if (missingPermissions.size() == 0)
            return true;

        // The request is asynchronous, and the outcome arrives in the activity's permission-result
        // callback under requestCode. The false return means a request is now pending, not that
        // access was denied.
        activity.requestPermissions(missingPermissions.toArray(
                new String[missingPermissions.size()]), requestCode);

        return false;
    }
}
