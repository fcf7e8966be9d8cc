/*
 * Specializes ScansBroadcaster for BLE. It supplies the intent action and extra names and turns
 * each scanned BleScanResult into a BeaconScan stamped with the caller's timestamp.
 */
package es.zaltaren.sdk.internal.debug.sensor;

import android.os.Parcelable;

import ble.beacon.model.BleScanResult;
import es.zaltaren.sdk.internal.InternalBroadcaster;

public class BleScansBroadcaster extends ScansBroadcaster {

    public static final String INTENT_ACTION =
            "es.zaltaren.sdk.internal.debug.sensor.ACTION_SCANNED_BEACONS";
    public static final String INTENT_EXTRA =
            "es.zaltaren.sdk.internal.debug.sensor.EXTRA_SCANNED_BEACONS";

    public BleScansBroadcaster(InternalBroadcaster broadcaster) {
        super(broadcaster);
    }

    @Override public final String getIntentAction() {
        return INTENT_ACTION;
    }

    @Override public final String getIntentExtra() {
        return INTENT_EXTRA;
    }

    /**
     * The object must be a BleScanResult or the cast fails. The beacon type code becomes its
     * decimal string. Battery level is -1 when the result has no data fields; otherwise it is the
     * first data field, which must be a Long, narrowed to int.
     */
    @Override
    public final Parcelable toScanParcelable(long timestamp, Object o) {
        BleScanResult bleDevice = (BleScanResult) o;
        return BeaconScan.create(timestamp, bleDevice.getId1().toString(), bleDevice.getId2().toInt(),
                bleDevice.getId3().toInt(), bleDevice.rssi, bleDevice.txPower,
                String.valueOf(bleDevice.beaconTypeCode), bleDevice.getDistance(),
                bleDevice.getDataFields().isEmpty() ? -1 : ((Long) bleDevice.getDataFields().get(0)).intValue());
    }
}
