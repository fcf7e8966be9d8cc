package es.zaltaren.sdk.location.internal.utils;

import android.content.Context;
import android.os.Handler;

import com.google.ar.core.ArCoreApk;

public class SensorAvailability {


  public interface AvailabilityCallback {
    void onSensorAvailable(Boolean arCoreAvailable);
  }

  public static void isCameraAvailable(Context context, AvailabilityCallback callback) {
    ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(context);
    // Transient answers are polled again every 200 ms on the calling thread's looper, with no
    // retry limit.
    if (availability.isTransient()) {
      // Re-query at 5Hz while we check for compatibility.
      new Handler().postDelayed(
        () -> isCameraAvailable(context, callback),
        200);
    } else if (availability.isSupported()) {
      // ARCore is supported on this device.
      callback.onSensorAvailable(true);
    } else {
      // ARCore is not supported, or its availability could not be determined.
      callback.onSensorAvailable(false);
    }
  }
}
