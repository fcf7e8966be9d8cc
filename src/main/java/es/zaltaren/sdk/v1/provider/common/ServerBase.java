/*
 * Abstract base for a positioning server loop. It holds run state in volatile flags that stop
 * clears, keeps the latest non-null location, and paces each iteration to intervalMs through
 * throttle. buildMessage assembles a configuration message from the building's custom fields, the
 * manager's location request, the platform version and the motion mode that reset stores. reset
 * must run before buildMessage, because switching on a null motionMode throws
 * NullPointerException.
 */
package es.zaltaren.sdk.v1.provider.common;

import android.os.Build;

import es.zaltaren.sdk.internal.util.BuildingCustomFieldsUtils;
import es.zaltaren.sdk.location.LocationRequest;
import es.zaltaren.sdk.location.internal.calibration.recorder.CalibrationRecorder;
import es.zaltaren.sdk.location.internal.positioning.manager.PositioningManager;
import es.zaltaren.sdk.model.location.Location;
import es.zaltaren.sdk.model.location.groundtruth.GroundTruthEvent;
import es.zaltaren.sdk.model.location.provider.LocationProvider;
import es.zaltaren.sdk.v1.messages.Messages;

import java.util.ArrayList;

public abstract class ServerBase {
    public enum ServerDescriptor {
        PHONE, ZALTAREN
    }
    public  ServerListener listener;
    /**
     * Volatile so that a flag cleared by stop on one thread is seen by loop code reading it on
     * another.
     */
    public volatile  boolean running = false, sending = false, hasLocation = false;
    public   Location location;
    /**
     * Target period of one loop iteration, used by throttle.
     */
    public  int intervalMs = 1000;
    public  LocationProvider locationProvider;
    public final PositioningManager locationManager;
    public GroundTruthEvent groundTruth;
    public LocationRequest.MotionMode motionMode;
    private static final String TAG = "ServerBase";


    public ServerBase(LocationProvider locationProvider, PositioningManager locationManager, ServerListener listener) {
        this.locationProvider = locationProvider;
        this.locationManager = locationManager;
        this.listener = listener;
    }

    public void stop() {
        sending = false;
        running = false;
    }

    public void reset(int mode_recording) {
        groundTruth = null;
        CalibrationRecorder.getInstance();
        // Stores the mode that buildMessage later maps to its message enum.
        motionMode = CalibrationRecorder.getMotionMode();
    }

    // Sleeps for whatever is left of the interval since startTime.
    public final void throttle(long startTime) {
        // For example, with intervalMs 1000 and a start 300 ms ago, sleep is 700; if 1200 ms have
        // passed, sleep is -200 and no sleep happens.
        long elapsed = System.currentTimeMillis() - startTime;
        int sleep = (int) (intervalMs - elapsed);
        if (sleep > 0) {
            try {
                Thread.sleep(sleep);
            } catch (InterruptedException ignored) {}
        }
    }
    public final void updateLocation(Location a){
        // A null location is ignored: the previous location is kept, and once hasLocation is true
        // it is never cleared here.
        if(a !=null){
            hasLocation=true;
            location=a;
        }

    }

    public boolean isRunning() {
        return running;
    }

    public final Messages.ZaltarenMessage buildMessage() {
        // Takes local snapshots of the fields so the whole message is built from one consistent
        // pair of values.
        PositioningManager locationManager = this.locationManager;
        LocationRequest.MotionMode motion = this.motionMode;
        // Marks Wi-Fi scan limitations on API level 28 (P) and above.
        boolean wifiScanLimitations = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

        CalibrationRecorder.getInstance();
        boolean useBarometer = CalibrationRecorder.useBarometer();
        // Integer.parseInt throws NumberFormatException if the custom field value is not a decimal
        // integer.
        int defaultFloorForGPS = Integer.parseInt(BuildingCustomFieldsUtils.getGpsDefaultFloorIdFromCustomFields(locationManager.buildingInfo.getBuilding(), new ArrayList<>(locationManager.buildingInfo.getFloors())));
        boolean useWifiFloorDetection = BuildingCustomFieldsUtils.useWifiFloorClassifier(locationManager.buildingInfo.getBuilding());
        boolean useBleFloorDetection = BuildingCustomFieldsUtils.useBleFloorClassifier(locationManager.buildingInfo.getBuilding());
        boolean useGps = BuildingCustomFieldsUtils.useGps(locationManager.buildingInfo.getBuilding());
        // WALK is the fallback for any motion mode that the switch does not list.
        Messages.Config.MotionMode motionMode = Messages.Config.MotionMode.WALK;
        switch (motion){
            case DRIVE:
                motionMode= Messages.Config.MotionMode.DRIVE;
                break;
            case WALK:
                motionMode= Messages.Config.MotionMode.WALK;
                break;
            case RADIOMAX:
                motionMode= Messages.Config.MotionMode.RADIOMAX;
                break;
            case WALK_VISUAL_ODOMETRY:
                motionMode= Messages.Config.MotionMode.WALK_VISUAL_ODOMETRY;
                break;
            case VEHICLE_VISUAL_ODOMETRY:
                motionMode= Messages.Config.MotionMode.VEHICLE_VISUAL_ODOMETRY;
                break;
        }
        // Both default to true when the manager has no location request.
        boolean useBle = true, useWifi = true;
        if (locationManager.locationRequest != null) {
            useBle = locationManager.locationRequest.useBle();
            useWifi = locationManager.locationRequest.useWifi();
        }
        // The manager's builder supplies the rest of the message; only the Config part is set
        // here.
        return locationManager.newMessageBuilder()
                .setConfig(
                        Messages.Config.newBuilder()
                                .setMotionMode(motionMode)
                                .setHasWifiScanLimitations(wifiScanLimitations)
                                .setGpsDefaultFloorId(defaultFloorForGPS)
                                .setUseWifiFloorClassifier(useWifiFloorDetection)
                                .setUseBleFloorClassifier(useBleFloorDetection)
                                .setUseBarometer(useBarometer)
                                .setUseBLE(useBle)
                                .setUseWifi(useWifi)
                                .setUseGps(useGps)
                )
                .build();
    }

    /**
     * Empty by default; subclasses can override it to free resources.
     */
    public void release() {}





}
