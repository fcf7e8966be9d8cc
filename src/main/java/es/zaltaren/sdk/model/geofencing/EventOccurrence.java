/*
 * Holds one occurrence of an event for a phone: a local id, the event id, the phone id, and two
 * optional timestamps for when it was clicked and when it was converted. A null timestamp means
 * that step has not happened. clickedNow and convertedNow stamp the current time, and isClicked
 * and isConverted test for a non-null value. An id of 0 means no id has been assigned yet; the
 * constructors without an id leave it at 0 so setId can fill it in later. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package es.zaltaren.sdk.model.geofencing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class EventOccurrence implements Parcelable {
    public static final Creator<EventOccurrence> CREATOR = new Creator<EventOccurrence>() {
        public EventOccurrence createFromParcel(Parcel source) {
            return new EventOccurrence(source);
        }

        public EventOccurrence[] newArray(int size) {
            return new EventOccurrence[size];
        }
    };
    private static final String TAG = EventOccurrence.class.getSimpleName();
    private int eventId;
    private int id;
    public long phoneId;
    private Date whenClicked;
    private Date whenConverted;

    public EventOccurrence() {
        this.id = 0;
        this.eventId = 0;
        this.phoneId = 0;
        this.whenClicked = null;
        this.whenConverted = null;
    }

    public EventOccurrence(int eventId, long phoneId) {
        this.id = 0;
        this.eventId = eventId;
        this.phoneId = phoneId;
        this.whenClicked = null;
        this.whenConverted = null;
    }

    public EventOccurrence(int id, int eventId, long phoneId) {
        this.id = id;
        this.eventId = eventId;
        this.phoneId = phoneId;
        this.whenClicked = null;
        this.whenConverted = null;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: eventId, id, phoneId, then
     * the two dates. Changing one side without the other would shift every value read.
     */
    public EventOccurrence(Parcel source) {
        this.eventId = source.readInt();
        this.id = source.readInt();
        this.phoneId = source.readLong();
        // A date written as null is read back as null, so after a round trip
        // through a Parcel isClicked() and isConverted() keep their values.
        this.whenClicked = (Date) source.readSerializable();
        this.whenConverted = (Date) source.readSerializable();
    }

    public int getEventId() {
        return this.eventId;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getPhoneId() {
        return this.phoneId;
    }

    public Date getWhenClicked() {
        return this.whenClicked;
    }

    public void setWhenClicked(Date whenClicked) {
        this.whenClicked = whenClicked;
    }

    public Date getWhenConverted() {
        return this.whenConverted;
    }

    public void setWhenConverted(Date whenConverted) {
        this.whenConverted = whenConverted;
    }

    public boolean isClicked() {
        return this.whenClicked != null;
    }

    public boolean isConverted() {
        return this.whenConverted != null;
    }

    /**
     * Treats 0 as the unassigned id, so an occurrence whose real id is 0 is reported as having
     * none.
     */
    public boolean hasId() {
        return this.id != 0;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * Takes the device clock at the moment of the call; calling it again overwrites the earlier
     * time.
     */
    public void clickedNow() {
        setWhenClicked(new Date());
    }

    public void convertedNow() {
        setWhenConverted(new Date());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor. The flags argument is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.eventId);
        dest.writeInt(this.id);
        dest.writeLong(this.phoneId);
        dest.writeSerializable(this.whenClicked);
        dest.writeSerializable(this.whenConverted);
    }
}
