/*
 * Describes a beacon filter by a single UUID string, created through the nested Builder and passed
 * across a Parcel. The Builder collects the uuid with chained calls, and build() copies it into a
 * new filter. Builder(BeaconFilter) starts from an existing filter's value, so the value can be
 * changed and rebuilt without altering the original. Equality and the hash code depend only on the
 * uuid, and two null uuids count as equal.
 */
package es.zaltaren.sdk.model.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BeaconFilter implements Parcelable {
    public static final Creator<BeaconFilter> CREATOR = new Creator<BeaconFilter>() {
        @Override
        public BeaconFilter createFromParcel(Parcel source) {
            return new BeaconFilter(source);
        }

        @Override
        public BeaconFilter[] newArray(int size) {
            return new BeaconFilter[size];
        }
    };
    private String uuid;

    private BeaconFilter(Builder builder) {
        this.uuid = builder.uuid;
    }

    /**
     * Public route to the private Builder constructor, used by Builder.build; the byte argument is
     * ignored.
     */
    public BeaconFilter(Builder builder, byte unused) {
        this(builder);
    }

    public BeaconFilter(Parcel source) {
        this.uuid = source.readString();
    }

    /**
     * Static accessor for the private field; passing a null filter throws NullPointerException.
     */
    public static String uuidOf(BeaconFilter beaconFilter) {
        return beaconFilter.uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // A null uuid matches only another null uuid; a non-null one is compared with
        // String.equals, so letter case matters.
        String str = this.uuid;
        if (str != null) {
            return str.equals(((BeaconFilter) o).uuid);
        }
        if (((BeaconFilter) o).uuid == null) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        String str = this.uuid;
        return str != null ? str.hashCode() : 0;
    }

    public String toString() {
        return "Beacon{uuid='" + this.uuid + '\'' + '}';
    }

    public static final class Builder {
        private String uuid;

        public Builder() {
        }

        public Builder(BeaconFilter f) {
            this.uuid = BeaconFilter.uuidOf(f);
        }

        public static String uuidOf(Builder b) {
            return b.uuid;
        }

        public final Builder uuid(String uuid2) {
            this.uuid = uuid2;
            return this;
        }

        /**
         * Each call makes a new filter from the builder's current uuid, so one builder can produce
         * several filters. The uuid may still be null at this point.
         */
        public final BeaconFilter build() {
            return new BeaconFilter(this, (byte) 0);
        }
    }
}
