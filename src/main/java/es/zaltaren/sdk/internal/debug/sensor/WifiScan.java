/*
 * Immutable Wi-Fi access point sighting; AutoValue generates its fields, equals, hashCode and
 * Parcelable code.
 */
package es.zaltaren.sdk.internal.debug.sensor;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue public abstract class WifiScan implements Parcelable {
    public abstract long getTimestamp();

    public abstract String getSsid();

    public abstract String getBssid();

    /**
     * Strips the colons and parses the rest as hexadecimal, so a BSSID of six colon-separated hex
     * bytes becomes one 48-bit number; other formats throw NumberFormatException.
     */
    public long getId() {
        return Long.parseLong(getBssid().replace(":", ""), 16);
    }

    public abstract int getLevel();

    public static WifiScan create(long timestamp, String ssid, String bssid, int level) {
        return new AutoValue_WifiScan(timestamp, ssid, bssid, level);
    }
}
