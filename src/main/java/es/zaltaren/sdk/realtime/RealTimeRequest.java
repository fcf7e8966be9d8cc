/*
 * A request for real-time data that pairs a Building with a poll interval in milliseconds. Callers
 * normally create it through the nested Builder, whose build() rejects a null building and any
 * interval below 3000 ms. Builder(RealTimeRequest) copies an existing request so it can be changed
 * and rebuilt. For Parcelable support, the building is written first and the int second, and the
 * Parcel constructor reads them back in that same order.
 */
package es.zaltaren.sdk.realtime;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.cartography.Building;

import shared.text.builder.util.StringConcat;

public class RealTimeRequest implements Parcelable {

    private Building building;
    private int pollTime;

    /**
     * Reads the fields in the order writeToParcel writes them. This path does not run the checks
     * in Builder.build().
     */
    public RealTimeRequest(Parcel in) {
        this.building = in.readParcelable(Building.class.getClassLoader());
        this.pollTime = in.readInt();
    }

    private RealTimeRequest(Builder builder) {
        building = Builder.buildingOf(builder);
        pollTime = Builder.pollTimeOf(builder);
    }

    /**
     * The byte argument is ignored. Builder.build() calls this overload, which only delegates to
     * the private Builder constructor.
     */
    public RealTimeRequest(RealTimeRequest.Builder builder, byte unused) {
        this(builder);
    }

    public static Building buildingOf(RealTimeRequest realTimeRequest) {
        return realTimeRequest.building;
    }

    public static int pollTimeOf(RealTimeRequest realTimeRequest) {
        return realTimeRequest.pollTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RealTimeRequest that = (RealTimeRequest) obj;

        // This calls building.equals, so it relies on the non-null building that Builder.build()
        // enforces.
        return pollTime == that.pollTime && building.equals(that.building);
    }

    public Building getBuilding() {
        return building;
    }

    public int getPollTime() {
        return pollTime;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal requests hash alike. For
        // example, a building hash h and pollTime 5000 give 31*h + 5000.
        return 31 * building.hashCode() + pollTime;
    }

    @Override
    public String toString() {
        return "RealTimeRequest{building=" + building + ", pollTime=" + pollTime + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.building, flags);
        dest.writeInt(this.pollTime);
    }

    public static final Creator<RealTimeRequest> CREATOR = new Creator<RealTimeRequest>() {
        @Override
        public RealTimeRequest createFromParcel(Parcel in) {
            return new RealTimeRequest(in);
        }

        @Override
        public RealTimeRequest[] newArray(int size) {
            return new RealTimeRequest[size];
        }
    };

    public static final class Builder {

        private Building building;
        /**
         * Fixed at 3000 in both constructors and read only by build() for its lower-bound check.
         */
        private final int minPollTimeMs;
        private int pollTimeMs;

        public Builder() {
            minPollTimeMs = 3000;
            pollTimeMs = 3000;
        }

        /**
         * Starts from the defaults, then overwrites building and pollTimeMs with the request's
         * values.
         */
        public Builder(RealTimeRequest realTimeRequest) {
            minPollTimeMs = 3000;
            pollTimeMs = 3000;

            building = RealTimeRequest.buildingOf(realTimeRequest);
            pollTimeMs = RealTimeRequest.pollTimeOf(realTimeRequest);
        }
        public static Building buildingOf(RealTimeRequest.Builder builder) {
            return builder.building;
        }

        public static int pollTimeOf(RealTimeRequest.Builder builder) {
            return builder.pollTimeMs;
        }

        /**
         * The request is constructed first and then validated through its accessors. The
         * null-building check runs before the interval check. The comparison is strict, so
         * pollTimeMs(3000) passes, while pollTimeMs(2500) throws "poll time cannot be less than
         * 3000 milliseconds".
         */
        public final RealTimeRequest build() {
            RealTimeRequest realTimeRequest = new RealTimeRequest(this, (byte)0);
            if (RealTimeRequest.buildingOf(realTimeRequest) == null) {
                throw new IllegalArgumentException("building cannot be null");
            } else if (RealTimeRequest.pollTimeOf(realTimeRequest) < minPollTimeMs) {
                throw new IllegalArgumentException(StringConcat.appendAndBuild(new StringBuilder("poll time cannot be less than "), minPollTimeMs, " milliseconds"));
            } else {
                return realTimeRequest;
            }
        }

        public final RealTimeRequest.Builder building(Building building) {
            this.building = building;
            return this;
        }

        public final RealTimeRequest.Builder pollTimeMs(int pollTimeMs) {
            this.pollTimeMs = pollTimeMs;
            return this;
        }
    }
}
