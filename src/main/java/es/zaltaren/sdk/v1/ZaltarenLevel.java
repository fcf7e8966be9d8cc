/*
 * Wraps a cartography Floor as a legacy level and turns its fields into int ids, map strings and a
 * formatted update date. Equality and hashing delegate to the wrapped Floor, and a parcel carries
 * only that Floor.
 */
package es.zaltaren.sdk.v1;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.communication.internal.format.DateFormats;
import es.zaltaren.sdk.model.cartography.Floor;

@Deprecated
public class ZaltarenLevel implements Parcelable {

    private Floor floor;

    public ZaltarenLevel() {
        // An empty built Floor keeps the getters from failing on a default instance.
        this.floor = new Floor.Builder().build();
    }

    public ZaltarenLevel(Floor floor) {
        this.floor = floor;
    }

    public ZaltarenLevel(Parcel in) {
        floor = in.readParcelable(Floor.class.getClassLoader());
    }

    public static final Parcelable.Creator<ZaltarenLevel> CREATOR = new Parcelable.Creator<ZaltarenLevel>() {
        @Override
        public ZaltarenLevel createFromParcel(Parcel in) {
            return new ZaltarenLevel(in);
        }

        @Override
        public ZaltarenLevel[] newArray(int size) {
            return new ZaltarenLevel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int distanceToLevel(ZaltarenLevel to) {
        // Signed difference, target minus this; from level 1 to level 3 gives 2, and the reverse
        // gives -2.
        return to.getLevel() - getLevel();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ZaltarenLevel that = (ZaltarenLevel) o;

        // Null-safe: two levels with null floors compare equal.
        return floor != null ? floor.equals(that.floor) : that.floor == null;
    }

    @SuppressWarnings("WeakerAccess")
    public int getBuildingId() {
        try {
            // A non-numeric building identifier yields 0 instead of throwing.
            return Integer.valueOf(floor.getBuildingIdentifier());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getLevel() {
        return floor.getLevel();
    }

    public int getLevelId() {
        try {
            // The id "-1" maps to 0, the same value as a non-numeric id, so callers cannot tell
            // those two cases apart.
            if ("-1".equals(floor.getIdentifier())){
                return 0;
            }
            return Integer.valueOf(floor.getIdentifier());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getMap_fileName() {
        // Only the last term of the map URL, unlike getMap_url, which returns the whole value.
        return floor.getMapUrl().getLastTerm();
    }

    public String getMap_url() {
        return floor.getMapUrl().getValue();
    }

    public double getScale() {
        return floor.getScale();
    }

    public String getUpdated_at() {
        // Builds a new formatter on each call.
        return new DateFormats.Formatter().format(floor.getUpdatedAt());
    }

    public Floor getWrapped() {
        return floor;
    }

    @Override
    public int hashCode() {
        return floor != null ? floor.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ZaltarenLevel{" +
                "wrapped=" + floor +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(floor, flags);
    }
}
