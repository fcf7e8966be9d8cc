/*
 * Carries a list of Location values and can pass them across Android Parcel boundaries; instances
 * are built with the nested Builder or rebuilt from a Parcel through CREATOR.
 */
package es.zaltaren.sdk.model.realtime;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.location.Location;

import java.util.List;

public class RealTimeData implements Parcelable {
    private List<Location> locations;

    private RealTimeData(Builder builder) {
        locations = builder.locations;
    }

    /**
     * Must read in the same order writeToParcel writes; a list written as null comes back null, so
     * null survives the round trip.
     */
    public RealTimeData(Parcel in) {
        locations = in.createTypedArrayList(Location.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(locations);
    }

    /**
     * Android uses this to recreate instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<RealTimeData> CREATOR = new Creator<RealTimeData>() {
        @Override
        public RealTimeData createFromParcel(Parcel in) {
            return new RealTimeData(in);
        }

        @Override
        public RealTimeData[] newArray(int size) {
            return new RealTimeData[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RealTimeData that = (RealTimeData) o;

        // locations may be null here and in hashCode; two null lists are treated as equal.
        return locations != null ? locations.equals(that.locations) : that.locations == null;
    }

    public List<Location> getLocations() {
        return locations;
    }

    @Override
    public int hashCode() {
        int result = locations != null ? locations.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "RealTimeData{" +
                "locations=" + locations +
                '}';
    }

    /**
     * Builder and built object share the same list reference, so later changes to that list show
     * through getLocations.
     */
    public static final class Builder {
        private List<Location> locations;

        public Builder() {
        }

        public Builder(RealTimeData realTimeData) {
            locations = realTimeData.locations;
        }

        public final Builder locations(List<Location> locations) {
            this.locations = locations;
            return this;
        }

        public final RealTimeData build() {
            return new RealTimeData(this);
        }
    }
}
