/*
 * Immutable beacon sighting record. AutoValue generates its fields, equals, hashCode and
 * Parcelable support, and create passes its arguments to the generated class in the same order as
 * the getters.
 */
package es.zaltaren.sdk.internal.debug.sensor;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue public abstract class BeaconScan implements Parcelable {
    public abstract long getTimestamp();

    public abstract String getUuid();

    public abstract int getMajor();

    public abstract int getMinor();

    /**
     * Combines the two identifiers as major * 10000 + minor, so major 3 and minor 42 give 30042.
     */
    public long getId() {
        return getMajor() * 10000 + getMinor();
    }

    public abstract int getRssi();

    public abstract int getTx();

    public abstract String getBeaconType();

    public abstract double getDistance();

    public abstract int getBatteryLevel();

    public static BeaconScan create(long timestamp, String uuid, int major, int minor,
            int rssi, int tx, String beaconType, double distance, int batteryLevel) {
        return new AutoValue_BeaconScan(timestamp, uuid, major, minor, rssi, tx, beaconType,
                distance, batteryLevel);
    }
}
