/*
 * Sends internal SDK notifications as Intents through the broadcaster field, which is built once
 * from the Context in the constructor. Location parameter update outcomes go out under
 * ACTION_INTERNAL_LOCATION_PARAMETER_UPDATE, carrying a result flag, the caller's identifier and,
 * on failure, the Error. Indoor/outdoor readings and per-message details are packed into a Bundle
 * and sent through sendBundle under ACTION_INTERNAL. Every send ends in sendBroadcast, so any
 * other route that sends an Intent also reaches the same receivers.
 */
package es.zaltaren.sdk.internal;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import es.zaltaren.sdk.error.Error;
import es.zaltaren.sdk.v1.messages.Messages;
import es.zaltaren.sdk.v1.proto.location.model.Location2;
import es.zaltaren.sdk.v1.proto.location.model.LocationData;

import g.q.a.a;

/**
 * Responsible for sending broadcast messages with internal data like device location.
 *
 * Receivers registered for listening to locally broadcast intents will receive all messages sent
 * from this broadcast manager.
 */
public class InternalBroadcaster {

    /**
     * Shared by notifyIndoorOutdoorInfo and notifyMessageInfo, so receivers of this action tell
     * the two apart by their extras; only message info carries EXTRA_MESSAGE_TYPE.
     */
    public static final String ACTION_INTERNAL = "es.zaltaren.sdk.internal.ACTION_INTERNAL";
    /**
     * Outcome of a location parameter update: EXTRA_UPDATE_RESULT is true when applied, and
     * EXTRA_UPDATE_ERROR is added only when it is false.
     */
    public static final String ACTION_INTERNAL_LOCATION_PARAMETER_UPDATE =
            "es.zaltaren.sdk.internal.ACTION_INTERNAL_LOCATION_PARAMETER_UPDATE";

    // Extras keys.
    public static final String EXTRA_UPDATE_RESULT = "es.zaltaren.sdk.internal.EXTRA_UPDATE_RESULT";
    public static final String EXTRA_UPDATE_IDENTIFIER = "es.zaltaren.sdk.internal.EXTRA_UPDATE_IDENTIFIER";
    public static final String EXTRA_UPDATE_ERROR = "es.zaltaren.sdk.internal.EXTRA_UPDATE_ERROR";
    public static final String EXTRA_MESSAGE_TYPE = "es.zaltaren.sdk.internal.EXTRA_MESSAGE_TYPE";
    public static final String EXTRA_ANDROID_LOCATION_GNSS = "es.zaltaren.sdk.internal.EXTRA_ANDROID_LOCATION_GNSS";
    public static final String EXTRA_ANDROID_LOCATION_COARSE = "es.zaltaren.sdk.internal.EXTRA_ANDROID_LOCATION_COARSE";

    public static final String EXTRA_INDOOR_OUTDOOR = "es.zaltaren.sdk.internal.EXTRA_INDOOR_OUTDOOR";
    public static final String EXTRA_NUM_SATELLITES = "es.zaltaren.sdk.internal.EXTRA_NUM_SATELLITES";
    public static final String EXTRA_AVERAGE_SNR = "es.zaltaren.sdk.internal.EXTRA_AVERAGE_SNR";

    private final a broadcaster;

    public InternalBroadcaster(Context context) {
        broadcaster = a.a(context);
    }

    /**
     * Copies only latitude, longitude and accuracy; every other Location field keeps its default,
     * and the provider string is the only mark of where the fix came from.
     */
    private static Location toLocation(Location2 location, String provider) {
        Location loc = new Location(provider);
        LocationData locationData = location.getLocationData();
        loc.setLatitude(locationData.latitude);
        loc.setLongitude(locationData.longitude);
        loc.setAccuracy(locationData.accuracy);
        return loc;
    }

    /**
     * Wraps the extras in a fresh ACTION_INTERNAL Intent, so each call sends one broadcast.
     */
    private void sendBundle(Bundle extras) {
        Intent intent = new Intent(ACTION_INTERNAL);
        intent.putExtras(extras);
        sendBroadcast(intent);
    }

    /**
     * Success carries no EXTRA_UPDATE_ERROR, so receivers should read the error only when
     * EXTRA_UPDATE_RESULT is false.
     */
    public void notifyAppliedLocationUpdate(int id) {
        Intent intent = new Intent(ACTION_INTERNAL_LOCATION_PARAMETER_UPDATE);
        intent.putExtra(EXTRA_UPDATE_RESULT, true);
        intent.putExtra(EXTRA_UPDATE_IDENTIFIER, id);
        sendBroadcast(intent);
    }

    /**
     * The identifier is echoed back so a receiver can match this failure to the update it asked
     * for.
     */
    public void notifyErrorOnLocationUpdate(int intentIdentifier, Error error) {
        Intent intent = new Intent(ACTION_INTERNAL_LOCATION_PARAMETER_UPDATE);
        intent.putExtra(EXTRA_UPDATE_RESULT, false);
        intent.putExtra(EXTRA_UPDATE_IDENTIFIER, intentIdentifier);
        intent.putExtra(EXTRA_UPDATE_ERROR, error);
        sendBroadcast(intent);
    }


    public void notifyIndoorOutdoorInfo(String indoorOutdoor, int numSatellites, float averageSnr) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_INDOOR_OUTDOOR, indoorOutdoor);
        extras.putInt(EXTRA_NUM_SATELLITES, numSatellites);
        extras.putFloat(EXTRA_AVERAGE_SNR, averageSnr);
        sendBundle(extras);
    }

    /**
     * The submessage case name is always added, for example "SET". Locations are attached only for
     * SET, and each only when the message has it, so receivers must allow either extra to be
     * absent. Coarse locations are tagged with the network provider and GNSS ones with the GPS
     * provider.
     */
    public void notifyMessageInfo(Messages.ZaltarenMessage zaltarenMessage) {
        Bundle extras = new Bundle();
        Messages.ZaltarenMessage.SubmessageCase type = zaltarenMessage.getSubmessageCase();

        extras.putString(EXTRA_MESSAGE_TYPE, type.name());

        if (type == Messages.ZaltarenMessage.SubmessageCase.SET) {
            if (zaltarenMessage.getSet().hasCoarseLocation())
                extras.putParcelable(EXTRA_ANDROID_LOCATION_COARSE, toLocation(zaltarenMessage.getSet().getCoarseLocation(), LocationManager.NETWORK_PROVIDER));

            if (zaltarenMessage.getSet().hasGnssLocation())
                extras.putParcelable(EXTRA_ANDROID_LOCATION_GNSS, toLocation(zaltarenMessage.getSet().getGnssLocation(), LocationManager.GPS_PROVIDER));
        }

        sendBundle(extras);
    }

    /**
     * Public so other code can send any Intent through the same broadcaster that the notify
     * methods use.
     */
    public void sendBroadcast(Intent intent) {
        broadcaster.c(intent);
    }

}
