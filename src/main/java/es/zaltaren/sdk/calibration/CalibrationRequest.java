/*
 * Describes one calibration session: the building and floor to calibrate in, four flags choosing
 * which sensors to record, and a list of beacon filters. Instances come either from the Builder,
 * whose build step rejects a missing building or floor and turns missing filters into an empty
 * list, or from a Parcel. The Parcel constructor and writeToParcel must handle the fields in the
 * same order. newBuilder(request) seeds a builder from an existing request so a changed copy can
 * be built.
 */
package es.zaltaren.sdk.calibration;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.cartography.Building;
import es.zaltaren.sdk.model.cartography.Floor;
import es.zaltaren.sdk.model.location.BeaconFilter;

import java.util.ArrayList;
import java.util.List;

public class CalibrationRequest implements Parcelable {
    private Building building;

    private Floor floor;

    private boolean recordWifi;
    private boolean recordBle;
    private boolean recordAcc;
    private boolean recordGyro;

    private List<BeaconFilter> beaconFilters;

    /**
     * Reads fields in exactly the order writeToParcel writes them, with each flag stored as one
     * byte where any nonzero value means true. This path does not run the builder's null checks.
     */
    public CalibrationRequest(Parcel in) {
        building = in.readParcelable(Building.class.getClassLoader());
        floor = in.readParcelable(Floor.class.getClassLoader());
        recordWifi = in.readByte() != 0;
        recordBle = in.readByte() != 0;
        recordAcc = in.readByte() != 0;
        recordGyro = in.readByte() != 0;
        beaconFilters = in.createTypedArrayList(BeaconFilter.CREATOR);
    }

    /**
     * Used by Android to rebuild requests from a Parcel and to size arrays of them.
     */
    public static final Creator<CalibrationRequest> CREATOR = new Creator<CalibrationRequest>() {
        @Override
        public CalibrationRequest createFromParcel(Parcel in) {
            return new CalibrationRequest(in);
        }

        @Override
        public CalibrationRequest[] newArray(int size) {
            return new CalibrationRequest[size];
        }
    };

    /**
     * The null checks fail with IllegalArgumentException before any field is set. The empty-list
     * default lets equals, hashCode and writeTypedList use beaconFilters without a null check; for
     * example, a builder given only a building and floor yields all four flags false and an empty
     * filter list.
     */
    private CalibrationRequest(Builder builder) {
        if(builder.building == null) {
            throw new IllegalArgumentException("Building cannot be null");
        }
        if(builder.floor == null) {
            throw new IllegalArgumentException("Floor cannot be null");
        }
        if (builder.beaconFilters == null) {
            builder.beaconFilters = new ArrayList<>();
        }
        building = builder.building;
        floor = builder.floor;
        recordWifi = builder.recordWifi;
        recordBle = builder.recordBle;
        recordAcc = builder.recordAcc;
        recordGyro = builder.recordGyro;
        beaconFilters = builder.beaconFilters;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The new builder holds the same beacon filter list object as the source request, so changing
     * that list through the builder also changes the original request.
     */
    public static Builder newBuilder(CalibrationRequest request) {
        Builder builder = newBuilder();
        builder.building(request.building);
        builder.floor(request.floor);
        builder.recordWifi(request.recordWifi);
        builder.recordBle(request.recordBle);
        builder.recordAcc(request.recordAcc);
        builder.recordGyro(request.recordGyro);
        builder.beaconFilters(request.beaconFilters);
        return builder;
    }

    /**
     * Returns the internal list itself rather than a copy.
     */
    public List<BeaconFilter> getBeaconFilters() {
        return beaconFilters;
    }

    public Building getBuilding() {
        return building;
    }

    public Floor getFloor() {
        return floor;
    }

    public boolean isRecordAcc() {
        return recordAcc;
    }

    public boolean isRecordBle() {
        return recordBle;
    }

    public boolean isRecordGyro() {
        return recordGyro;
    }

    public boolean isRecordWifi() {
        return recordWifi;
    }

    /**
     * Must keep the field order read by the Parcel constructor: building, floor, the four flags
     * (wifi, ble, acc, gyro) each as a single 1 or 0 byte, then the typed filter list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(building, flags);
        dest.writeParcelable(floor, flags);
        dest.writeByte((byte) (recordWifi ? 1 : 0));
        dest.writeByte((byte) (recordBle ? 1 : 0));
        dest.writeByte((byte) (recordAcc ? 1 : 0));
        dest.writeByte((byte) (recordGyro ? 1 : 0));
        dest.writeTypedList(beaconFilters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CalibrationRequest that = (CalibrationRequest) o;

        if (recordWifi != that.recordWifi) return false;
        if (recordBle != that.recordBle) return false;
        if (recordAcc != that.recordAcc) return false;
        if (recordGyro != that.recordGyro) return false;
        // Calls equals on building, floor and beaconFilters without null checks, which holds for
        // builder-made requests because build rejects a null building or floor and defaults the
        // filters.
        if (!building.equals(that.building)) return false;
        if (!floor.equals(that.floor)) return false;
        return beaconFilters.equals(that.beaconFilters);
    }

    @Override
    public int hashCode() {
        // Folds each field into the result with the usual multiply-by-31 scheme; each flag adds 1
        // when true and 0 when false, so two requests differing only in recordGyro get different
        // hashes.
        int result = building.hashCode();
        result = 31 * result + floor.hashCode();
        result = 31 * result + (recordWifi ? 1 : 0);
        result = 31 * result + (recordBle ? 1 : 0);
        result = 31 * result + (recordAcc ? 1 : 0);
        result = 31 * result + (recordGyro ? 1 : 0);
        result = 31 * result + beaconFilters.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CalibrationRequest{" +
                "building=" + building +
                ", floor=" + floor +
                ", recordWifi=" + recordWifi +
                ", recordBle=" + recordBle +
                ", recordAcc=" + recordAcc +
                ", recordGyro=" + recordGyro +
                ", beaconFilters=" + beaconFilters +
                '}';
    }

    /**
     * All four recording flags start false and beaconFilters starts null until set; the setters
     * return this so calls can be chained.
     */
    public static final class Builder {
        private Building building;
        private Floor floor;
        private boolean recordWifi = false;
        private boolean recordBle = false;
        private boolean recordAcc = false;
        private boolean recordGyro = false;
        private List<BeaconFilter> beaconFilters;

        private Builder() {
        }

        public Builder building(Building building) {
            this.building = building;
            return this;
        }

        public Builder floor(Floor floor) {
            this.floor = floor;
            return this;
        }

        public Builder recordWifi(boolean recordWifi) {
            this.recordWifi = recordWifi;
            return this;
        }

        public Builder recordBle(boolean recordBle) {
            this.recordBle = recordBle;
            return this;
        }

        public Builder recordAcc(boolean recordAcc) {
            this.recordAcc = recordAcc;
            return this;
        }

        public Builder recordGyro(boolean recordGyro) {
            this.recordGyro = recordGyro;
            return this;
        }

        public Builder beaconFilters(List<BeaconFilter> beaconFilters) {
            this.beaconFilters = beaconFilters;
            return this;
        }

        /**
         * Throws IllegalArgumentException when building or floor was never set or was set to null.
         */
        public CalibrationRequest build() {
            return new CalibrationRequest(this);
        }
    }
}
