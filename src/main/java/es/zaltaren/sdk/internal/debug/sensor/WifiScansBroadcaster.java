/*
 * Specializes ScansBroadcaster for Wi-Fi: it names the intent action and extra and maps each
 * Android ScanResult to a WifiScan.
 */
package es.zaltaren.sdk.internal.debug.sensor;

import android.net.wifi.ScanResult;
import android.os.Parcelable;

import es.zaltaren.sdk.internal.InternalBroadcaster;

public class WifiScansBroadcaster extends ScansBroadcaster {

    public static final String INTENT_ACTION =
            "es.zaltaren.sdk.internal.debug.sensor.ACTION_SCANNED_APS";
    public static final String INTENT_EXTRA =
            "es.zaltaren.sdk.internal.debug.sensor.EXTRA_SCANNED_APS";

    public WifiScansBroadcaster(InternalBroadcaster broadcaster) {
        super(broadcaster);
    }

    @Override public final String getIntentAction() {
        return INTENT_ACTION;
    }

    @Override public final String getIntentExtra() {
        return INTENT_EXTRA;
    }

    /**
     * Keeps only SSID, BSSID and signal level, stamped with the caller's timestamp rather than one
     * from the scan result; any object other than a ScanResult fails the cast.
     */
    @Override public final Parcelable toScanParcelable(long timestamp, Object o) {
        ScanResult scanResult = (ScanResult) o;
        return WifiScan.create(timestamp, scanResult.SSID, scanResult.BSSID, scanResult.level);
    }

}
