package es.zaltaren.sdk.v1;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.ZaltarenSdk;
import es.zaltaren.sdk.model.cartography.Circle;
import es.zaltaren.sdk.model.geofencing.EventOccurrence;
import es.zaltaren.sdk.utils.Handler;

import java.util.Collections;
import java.util.Map;

/**
 * Geofenced event with a trigger circle, a conversion circle and a conversion area. It is
 * parcelable so it can be passed between Android components.
 */
public class ZaltarenEvent implements Parcelable {
    private static final String className = ZaltarenEvent.class.getSimpleName();

    public ZaltarenConversionArea ca;

    /**
     * The event name.
     */
    public String name = "";
    /**
     * The content of the event in HTML format.
     */
    public String html = "";
    /**
     * The trigger zone of the event.
     */
    public Circle trigger;
    /**
     * The conversion zone of the event.
     */
    public Circle conversion;
    /**
     * The custom fields associated with this event.
     */
    public Map<String, String> customFields = Collections.emptyMap();
    private EventOccurrence occurrence = null;
    private int id;


    public ZaltarenEvent() {
        // The default event gets a conversion area built from four points at the origin. Trigger
        // and conversion stay null, so the building, floor, radius and coordinate getters fail
        // until they are set.
        this.ca = new ZaltarenConversionArea(new Point2f(0.0, 0.0), new Point2f(0.0, 0.0), new Point2f(0.0, 0.0), new Point2f(0.0, 0.0), 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change to either method must
     * be mirrored in the other.
     */
    public ZaltarenEvent(Parcel in) {
        id = in.readInt();
        name = in.readString();
        html = in.readString();
        ca = in.readParcelable(ZaltarenConversionArea.class.getClassLoader());
        conversion = in.readParcelable(Circle.class.getClassLoader());
        trigger = in.readParcelable(Circle.class.getClassLoader());
        occurrence = in.readParcelable(EventOccurrence.class.getClassLoader());
        // After unparceling, the map is a mutable HashMap, unlike the empty default.
        customFields = in.readHashMap(ZaltarenEvent.class.getClassLoader());
    }

    public static final Parcelable.Creator<ZaltarenEvent> CREATOR = new Parcelable.Creator<ZaltarenEvent>() {
        @Override
        public ZaltarenEvent createFromParcel(Parcel in) {
            return new ZaltarenEvent(in);
        }

        @Override
        public ZaltarenEvent[] newArray(int size) {
            return new ZaltarenEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Obtain the building identifier where the event is
     *
     * @return building identifier
     */
    public int getBuildingId() {
        // Identifiers are stored as strings. A non-numeric one throws NumberFormatException here,
        // with no fallback.
        return Integer.parseInt(trigger.getCenter().getBuildingIdentifier());
    }

    /**
     * Get the conversion zone of the event.
     *
     * @return the conversion zone.
     */
    public Circle getConversion() {
        return conversion;
    }

    public ZaltarenConversionArea getConversionArea() {
        return ca;
    }

    /**
     * Get the Custom Fields of this Event.
     *
     * @return the Fields of this event.
     */
    public Map<String, String> getCustomFields() {
        return customFields;
    }

    /**
     * Obtain the floor identifier where the event is
     *
     * @return floor identifier
     */
    public int getFloor_id() {
        return Integer.parseInt(trigger.getCenter().getFloorIdentifier());
    }

    /**
     * Get the content of the event in HTML format.
     *
     * @return the content in HTML format.
     */
    public String getHtml() {
        return html;
    }

    public int getId() {
        return id;
    }

    /**
     * Get the event name.
     *
     * @return the event name.
     */
    public String getName() {
        return name;
    }

    /**
     * Obtain the radius of the event trigger
     *
     * @return the event radius
     */
    public float getRadius() {
        // The radius is narrowed from double to float.
        return (float) trigger.getRadius();
    }

    /**
     * Get the trigger zone of the event.
     *
     * @return the trigger zone.
     */
    public Circle getTrigger() {
        return trigger;
    }

    /**
     * Obtain the x coordinate of the trigger center
     *
     * @return x coordinate
     */
    public float getX() {
        return (float) trigger.getCenter().getCartesianCoordinate().getX();
    }

    /**
     * Obtain the y coordinate of the trigger center
     *
     * @return y coordinate
     */
    public float getY() {
        return (float) trigger.getCenter().getCartesianCoordinate().getY();
    }

    /**
     * Notify that the user has clicked the event.
     *
     * @param context     unused.
     * @param personEmail unused.
     */
    @Deprecated
    public boolean notifyClicked(final Context context, String personEmail) {
        // Reports against the occurrence kept from an earlier successful call. A success replaces
        // it and a failure leaves it unchanged. The result is whatever the communication manager
        // returns.
        return ZaltarenSdk.communicationManager().eventClicked(occurrence, null, new Handler<Object>() {
            @Override
            public void onSuccess(Object data) {
                occurrence = (EventOccurrence) data;
            }

            @Override
            public void onFailure(es.zaltaren.sdk.error.Error error) {

            }
        });
    }

    /**
     * Notify that the user has been converted.
     *
     * @param context     unused.
     * @param personEmail unused.
     */
    @Deprecated
    public boolean notifyConverted(final Context context, String personEmail) {
        // Same flow as notifyClicked, reported as a conversion.
        return ZaltarenSdk.communicationManager().eventConverted(occurrence, null, new Handler<Object>() {
            @Override
            public void onSuccess(Object data) {
                occurrence = (EventOccurrence) data;
            }

            @Override
            public void onFailure(es.zaltaren.sdk.error.Error error) {

            }
        });
    }

    /**
     * Notify that the user has seen the event.
     *
     * @param context     unused.
     * @param personEmail unused.
     */
    @Deprecated
    public boolean notifySeen(Context context, String personEmail) {
        // Unlike the other notifications, this passes the event itself. Its success stores the
        // occurrence that clicked and converted later report against.
        return ZaltarenSdk.communicationManager().eventSeen(this, null, new Handler<Object>() {
            @Override
            public void onSuccess(Object data) {
                occurrence = (EventOccurrence) data;
            }

            @Override
            public void onFailure(es.zaltaren.sdk.error.Error error) {
                error.toString();
            }
        });
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Leaves out id, conversion area and occurrence.
        return "ZaltarenEvent{" +
                "name='" + name + '\'' +
                ", html='" + html + '\'' +
                ", trigger=" + trigger +
                ", conversion=" + conversion +
                ", customFields=" + customFields +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(html);
        dest.writeParcelable(ca, flags);
        dest.writeParcelable(conversion, flags);
        dest.writeParcelable(trigger, flags);
        dest.writeParcelable(occurrence, flags);
        dest.writeMap(customFields);
    }
}
