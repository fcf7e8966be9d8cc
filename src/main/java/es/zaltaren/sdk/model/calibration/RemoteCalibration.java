/*
 * Immutable record of a server-side calibration: name, floor, building, processing state and URI
 * on top of the shared Resource fields. Instances come from Builder, which can also copy an
 * existing instance, or from a Parcel via CREATOR. writeToParcel writes the parent's fields first,
 * then its own in the order the Parcel constructor reads them, with state as an ordinal or -1 for
 * null. The is* helpers group State values into waiting, used and failed.
 */
package es.zaltaren.sdk.model.calibration;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.FloorResource;
import es.zaltaren.sdk.model.Resource;

public class RemoteCalibration extends Resource implements Parcelable, FloorResource {

    private final String name;
    private final String floorIdentifier;
    private final String buildingIdentifier;
    private final State state;
    private final String uri;

    /**
     * Copies each builder field unchecked, so any of them may be null.
     */
    private RemoteCalibration(RemoteCalibration.Builder builder) {
        super(builder);
        this.name = builder.name;
        this.floorIdentifier = builder.floorIdentifier;
        this.buildingIdentifier = builder.buildingIdentifier;
        this.state = builder.state;
        this.uri = builder.uri;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getFloorIdentifier() {
        return floorIdentifier;
    }

    @Override
    public String getBuildingIdentifier() {
        return buildingIdentifier;
    }

    public State getState() {
        return state;
    }

    public String getUri() {
        return uri;
    }

    /**
     * WAITING and TRAINING both count; UNKNOWN, NOT_USED and a null state fall into none of the
     * three groups.
     */
    public boolean isWaiting() {
        return this.state == State.WAITING || this.state == State.TRAINING;
    }

    /**
     * TRAIN_USED counts as used alongside USED and so is not waiting.
     */
    public boolean isUsed() {
        return this.state == State.USED || this.state == State.TRAIN_USED;
    }

    public boolean isInvalid() {
        return this.state == State.FAILED;
    }

    /**
     * Reads in exactly the order writeToParcel writes, after super(in) has consumed the parent's
     * fields.
     */
    private RemoteCalibration(Parcel in) {
        super(in);
        this.name = in.readString();
        this.floorIdentifier = in.readString();
        this.buildingIdentifier = in.readString();
        final int tmpState = in.readInt();
        // -1 restores null; any other value indexes State.values().
        this.state = tmpState == -1 ? null : State.values()[tmpState];
        this.uri = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor calls super(in) before reading its
        // own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.floorIdentifier);
        dest.writeString(this.buildingIdentifier);
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeString(this.uri);
    }

    public static final Creator<RemoteCalibration> CREATOR = new Creator<RemoteCalibration>() {
        @Override
        public RemoteCalibration createFromParcel(Parcel source) {
            return new RemoteCalibration(source);
        }

        @Override
        public RemoteCalibration[] newArray(int size) {
            return new RemoteCalibration[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The inherited Resource fields must also match.
        if (!super.equals(o)) return false;

        RemoteCalibration remoteCalibration = (RemoteCalibration) o;

        if (name != null ? !name.equals(remoteCalibration.name) : remoteCalibration.name != null)
            return false;
        if (floorIdentifier != null ? !floorIdentifier.equals(remoteCalibration.floorIdentifier) : remoteCalibration.floorIdentifier != null)
            return false;
        if (buildingIdentifier != null ? !buildingIdentifier.equals(remoteCalibration.buildingIdentifier) : remoteCalibration.buildingIdentifier != null)
            return false;
        // Enum constants are singletons, so identity comparison is enough and also handles null.
        if (state != remoteCalibration.state) return false;
        return uri != null ? uri.equals(remoteCalibration.uri) : remoteCalibration.uri == null;
    }

    @Override
    public int hashCode() {
        // Starts from the parent hash, matching equals, which also compares parent fields.
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (floorIdentifier != null ? floorIdentifier.hashCode() : 0);
        result = 31 * result + (buildingIdentifier != null ? buildingIdentifier.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Adds the parent's identifier and creation and update dates through its getters.
        return "RemoteCalibration{" +
                "identifier='" + getIdentifier() + '\'' +
                ", name='" + name + '\'' +
                ", floorIdentifier='" + floorIdentifier + '\'' +
                ", buildingIdentifier='" + buildingIdentifier + '\'' +
                ", creationDate='" + getCreatedAt() + '\'' +
                ", modificationDate='" + getUpdatedAt() + '\'' +
                ", state=" + state +
                ", uri='" + uri + '\'' +
                '}';
    }

    /**
     * Only ordinals are parcelled, so the order of these constants is part of the parcel format.
     */
    public enum State {
        UNKNOWN,
        NOT_USED,
        USED,
        TRAINING,
        WAITING,
        FAILED,
        TRAIN_USED
    }

    /**
     * Each setter returns the same builder for chaining; fields left unset are null when build()
     * runs.
     */
    public static final class Builder extends Resource.Builder<RemoteCalibration.Builder> {
        private String name;
        private String floorIdentifier;
        private String buildingIdentifier;
        private State state;
        private String uri;

        public Builder() {
        }

        /**
         * Copies every field, including the parent's through super(resource), so a changed copy
         * can be built from an existing instance.
         */
        public Builder(RemoteCalibration resource) {
            super(resource);
            this.name = resource.name;
            this.floorIdentifier = resource.floorIdentifier;
            this.buildingIdentifier = resource.buildingIdentifier;
            this.state = resource.state;
            this.uri = resource.uri;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder floorIdentifier(String floorIdentifier) {
            this.floorIdentifier = floorIdentifier;
            return this;
        }

        public Builder buildingIdentifier(String buildingIdentifier) {
            this.buildingIdentifier = buildingIdentifier;
            return this;
        }

        public Builder state(State state) {
            this.state = state;
            return this;
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public RemoteCalibration build() {
            return new RemoteCalibration(this);
        }
    }
}
