package es.zaltaren.sdk.location;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import es.zaltaren.sdk.configuration.internal.NetworkOptionsBuilder;
import es.zaltaren.sdk.configuration.network.internal.NetworkOptionsImpl;
import es.zaltaren.sdk.error.impl.SdkError;
import es.zaltaren.sdk.internal.DebugSettings;
import es.zaltaren.sdk.internal.InternalBroadcaster;
import es.zaltaren.sdk.location.internal.LocationErrors;
import es.zaltaren.sdk.location.internal.positioning.BuildingStateHelper;
import es.zaltaren.sdk.location.internal.positioning.ConfigCallback;
import es.zaltaren.sdk.location.internal.positioning.IndoorOutdoorDetector;
import es.zaltaren.sdk.location.internal.positioning.PositioningCallback;
import es.zaltaren.sdk.location.internal.positioning.Positioner;
import es.zaltaren.sdk.location.internal.positioning.PositioningStatus;
import es.zaltaren.sdk.location.internal.positioning.detector.BuildingDetectorFactory;
import es.zaltaren.sdk.location.internal.positioning.detector.GpsProximityBuildingDetector;
import es.zaltaren.sdk.location.internal.positioning.exception.BuildingDetectorException;
import es.zaltaren.sdk.location.internal.positioning.exception.OutdoorPositioningException;
import es.zaltaren.sdk.location.internal.service.ServiceStarter;
import es.zaltaren.sdk.location.internal.settings.calibration.CalibrationStore;
import es.zaltaren.sdk.location.internal.settings.outdoor.OutdoorOptionsConverter;
import es.zaltaren.sdk.model.location.Location;
import es.zaltaren.sdk.utils.foreground.ForegroundHelper;

/**
 * Background service for handling location requests, independently of the app lifecycle.
 */
public class ZaltarenLocationService extends Service {

    /**
     * Command codes read from the "command" extra of "fromActivityToServiceCommIntent".
     * ACTION_INVALID is the fallback when that extra is missing, and it falls to the default
     * branch.
     */
    public static final int ACTION_INVALID = -1;
    public static final int ACTION_START_POSITIONING = 1;
    public static final int ACTION_STOP_POSITIONING = 3;

    /**
     * Codes put in the "command" extra of outgoing "taskExecuted" broadcasts. They share numbers
     * with the ACTION_* codes but travel on a different action.
     */
    public static final int CALLER_LOCATION_COMMAND = 2;
    public static final int CALLER_ERROR_COMMAND = 3;

    public static final int CALLER_STATUS_COMMAND = 1;

    public static final String ZALTAREN_LOCATION_SERVICE_ACTION = "ZALTAREN_LOCATION_SERVICE_ACTIONS";
    private static final String TAG = ZaltarenLocationService.class.getSimpleName();

    /**
     * Handles the foreground start, the stop, and the started notice for this service.
     */
    private static final ServiceStarter logger = new ServiceStarter(ZaltarenLocationService.class);

    /**
     * A single Positioner lives as long as this service instance and is reconfigured on every
     * start command.
     */
    private Positioner positioner = new Positioner();

    private boolean foregroundEnabled, redeliverIntent;

    private LocationRequest locationRequest;

    private long sessionId;

    /**
     * Receiver to get the location request updated.
     */
    private BroadcastReceiver requestUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the same extra key that start() writes.
            LocationRequest locationRequest =
                    intent.getParcelableExtra("es.zaltaren.sdk.EXTRA_LOCATION_REQUEST");

            getTag();
            new StringBuilder("onReceive: updating location request receiver").append(locationRequest);
            getPositioner(ZaltarenLocationService.this);
            // A new request is applied only while inside a building. Otherwise a LOCATION error
            // with code 1 is reported for the request's route id.
            if (BuildingStateHelper.isInsideBuilding()) {
                BuildingStateHelper.updateLocationRequest(locationRequest);
            } else {
                InternalBroadcaster broadcaster = DebugSettings.getBroadcaster();
                int routeId = locationRequest.getRouteId();
                SdkError.Builder builder = new SdkError.Builder();
                builder.domain = es.zaltaren.sdk.error.Error.Domain.LOCATION;
                builder.code = 1;
                builder.message = "User not inside a building. Use this option again when inside";
                broadcaster.notifyErrorOnLocationUpdate(routeId, builder.build());
            }
        }
    };

    /**
     * Handles commands received by the service.
     */
    private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getTag();

            int command = intent.getIntExtra("command", ACTION_INVALID);
            getTag();
            switch (command) {
                case ACTION_START_POSITIONING:
                    // Falls back to 0 when no "sessionId" extra is sent. It must be stored here
                    // before getSessionId reads it below.
                    sessionId = intent.getLongExtra("sessionId", 0);

                    // Every positioning event is forwarded as a local "taskExecuted" broadcast
                    // from this service.
                    PositioningCallback callback = new PositioningCallback() {
                        @Override
                        public void onLocationChanged(Location location) {
                            sendLocationBroadcast(ZaltarenLocationService.this, location);
                        }

                        @Override
                        public void onStatusChanged(PositioningStatus status) {
                            sendStatus(ZaltarenLocationService.this, status);
                        }

                        @Override
                        public void onError(es.zaltaren.sdk.error.Error error) {
                            sendErrorBroadcast(ZaltarenLocationService.this, error);
                        }
                    };
                    try {
                        Positioner positionerToStart = getPositioner(ZaltarenLocationService.this);
                        // This is the request stored by the last onStartCommand, with
                        // useForegroundService already forced off.
                        LocationRequest request = getLocationRequest(ZaltarenLocationService.this);
                        long currentSessionId = getSessionId(ZaltarenLocationService.this);
                        positionerToStart.callback = callback;
                        positionerToStart.locationRequest = request;
                        // Resets per-run state so a restarted run does not carry counts or
                        // transition flags from a previous one.
                        positionerToStart.locationUpdates = 0;
                        positionerToStart.firstLocationSent = false;
                        positionerToStart.transitionInProgress = false;
                        positionerToStart.outdoorUpdateInterval = request.getOutdoorLocationOptions().getUpdateInterval();
                        positionerToStart.sessionId = currentSessionId;
                        OutdoorLocationOptions.BuildingDetector buildingDetector = request.getOutdoorLocationOptions()
                                .getBuildingDetector();
                        new StringBuilder("prepareBuildingDetector: using ").append(buildingDetector);
                        positionerToStart.outdoorLocationProvider.minimumAccuracy =
                                positionerToStart.locationRequest.getOutdoorLocationOptions().getMinimumOutdoorLocationAccuracy();
                        positionerToStart.outdoorLocationProvider.outdoorPositionsEnabled =
                                positionerToStart.locationRequest.getOutdoorLocationOptions().isOutdoorPositionsEnabled();
                        // GPS_PROXIMITY needs no scanner. Every other detector starts the scanner
                        // first and is then built on top of it.
                        if (buildingDetector == OutdoorLocationOptions.BuildingDetector.GPS_PROXIMITY) {
                            positionerToStart.transitionHandler.centerPositionInBuilding = false;
                            positionerToStart.gpsBuildingDetector = new GpsProximityBuildingDetector();
                        } else {
                            // A source is scanned if either the request or the detector asks for
                            // it. For example, useWifi false in the request and true in the
                            // detector means Wi-Fi is scanned.
                            boolean useWifi = request.useWifi() || buildingDetector.useWifi();
                            boolean useBle = request.useBle() || buildingDetector.useBle();
                            positionerToStart.transitionHandler.centerPositionInBuilding =
                                    request.getOutdoorLocationOptions().centerPositionInBuildingDuringTransition();
                            positionerToStart.scanner.startScanning(CalibrationStore.calibrating, useWifi, useBle,
                                    positionerToStart.locationRequest.autoEnableBleDuringPositioning());
                            positionerToStart.scansBuildingDetector = BuildingDetectorFactory.create(buildingDetector,
                                    positionerToStart.scanner, positionerToStart.logger);
                            positionerToStart.scansBuildingDetector.start();
                            positionerToStart.logger.log("scansBasedBuildingDetector: : start");
                        }
                        // Defaults are set before the fetch, so a configuration exists before
                        // ConfigCallback, which holds this positioner, receives the fetched one.
                        positionerToStart.configuration = Positioner.defaultConfiguration();
                        NetworkOptionsImpl networkOptions = new NetworkOptionsBuilder().build();
                        DebugSettings.getConfigurationFetcher().fetch(networkOptions, new ConfigCallback(positionerToStart));
                        // The context must be set before the outdoor provider starts and the
                        // status is updated below.
                        positionerToStart.context = context;
                        positionerToStart.indoorScanCount = 0;
                        positionerToStart.outdoorScanCount = 0;
                        OutdoorLocationOptions outdoorLocationOptions = request.getOutdoorLocationOptions();
                        new StringBuilder("Values for indoor OUTDOOR Detector:Min SNR: ")
                                .append(outdoorLocationOptions.getAverageSnrThreshold());
                        positionerToStart.indoorOutdoorDetector = new IndoorOutdoorDetector();
                        positionerToStart.indoorOutdoorDetector.configure(OutdoorOptionsConverter.convert(outdoorLocationOptions));
                        positionerToStart.outdoorLocationProvider.start(context);
                        // Runs last, once every part of the positioner has been configured.
                        positionerToStart.updateStatus(PositioningStatus.INITIALIZING);

                    } catch (OutdoorPositioningException e) {
                        sendErrorBroadcast(ZaltarenLocationService.this, LocationErrors.outdoorPositioningError());
                        shutDown(ZaltarenLocationService.this);
                        getTag();
                    } catch (BuildingDetectorException e) {
                        SdkError error = LocationErrors.buildingDetectorError();
                        sendErrorBroadcast(ZaltarenLocationService.this, error);
                        shutDown(ZaltarenLocationService.this);
                        getTag();
                    }
                    break;
                case ACTION_STOP_POSITIONING:
                    getTag();
                    shutDown(ZaltarenLocationService.this);
                    break;
                default:
                    getTag();
                    break;
            }
        }
    };

    private final ForegroundHelper foregroundHelper = new ForegroundHelper(this);

    private final Handler handler = new Handler();

    /**
     * Starts the service, in foreground if the request asks for it.
     * @param context The context of the app.
     * @param locationRequest The configuration for positioning.
     * @param callback Receives the error if the service could not be started.
     */
    public static void start(Context context, LocationRequest locationRequest, PositioningCallback callback) {
        // The request travels as a parcelable extra under the key that onStartCommand reads.
        Intent intent = new Intent(context, ZaltarenLocationService.class);
        intent.putExtra("es.zaltaren.sdk.EXTRA_LOCATION_REQUEST", locationRequest);
        // Foreground starts go through ServiceStarter. The callback is used only on the background
        // path.
        if (locationRequest.useForegroundService()) {
            logger.startForegroundService(context, intent);
        } else {
            try {
                // On Android this can throw IllegalStateException when the app may not start
                // background services. That failure is reported instead of thrown.
                context.startService(intent);
            } catch (IllegalStateException e) {
                callback.onError(LocationErrors.serviceNotStarted(e.getMessage()));
            }
        }
    }

    /**
     * Stops the service.
     * @param context The context of the app.
     */
    public static void stop(Context context) {
        logger.stopService(context);
    }

    /**
     * Sets up the receivers for commands and request updates.
     */
    @Override
    public void onCreate() {
        // Registered once per service instance. Both receivers are unregistered in
        // stopPositioning.
        LocalBroadcastManager.getInstance(this).registerReceiver(commandReceiver, new IntentFilter("fromActivityToServiceCommIntent"));
        LocalBroadcastManager.getInstance(this).registerReceiver(requestUpdateReceiver, new IntentFilter("updateLocationRequestIntent"));
    }

    /**
     * Binding is not supported.
     * @param intent The Intent that was used to bind to this service, as given to Context.bindService. Note that any extras that were included with the Intent at that point will not be seen here.
     * @return Always null.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts the service in foreground if required.
     * @param intent The Intent object that contains all the extra data.
     * @param flags Additional data about this start request.
     * @param startId A unique integer representing this specific request to start.
     * @return START_REDELIVER_INTENT or START_NOT_STICKY.
     */
    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        // Stored state is replaced only when a request extra is present. A null intent or one
        // without the extra keeps the previous request and flags.
        if (intent != null && intent.hasExtra(
                "es.zaltaren.sdk.EXTRA_LOCATION_REQUEST")) {
            this.locationRequest = intent.getExtras().getParcelable(
                    "es.zaltaren.sdk.EXTRA_LOCATION_REQUEST");
            // The foreground flag is read before the copy below turns it off. Reading it
            // afterwards would always give false.
            this.foregroundEnabled = locationRequest.useForegroundService();
            this.redeliverIntent = false;
            // Do not handle foreground services in internal service.
            this.locationRequest = new LocationRequest.Builder(locationRequest)
                    .useForegroundService(false).build();
        }



        // Sent on every start with no "command" extra.
        Intent updateIntent = new Intent("taskExecuted");
        updateIntent.putExtra("param1", "valueOfParam1");
        LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);

        // The channel and notification are created before startForeground. This repeats on each
        // start command while foreground is enabled.
        if (this.foregroundEnabled) {
            foregroundHelper.createNotificationChannel();
            foregroundHelper.createNotification();
            foregroundHelper.startForeground(CalibrationStore.calibrating);
        }
        logger.onServiceStarted(this);
        // redeliverIntent is never set to true in this class, so this returns START_NOT_STICKY.
        return this.redeliverIntent ?
                START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    /**
     * Stops positioning and unregisters the receivers before destroying the service.
     */
    @Override
    public void onDestroy() {
        // Positioning stops and STOPPED is broadcast before the foreground notification is
        // removed.
        stopPositioning();
        if (foregroundEnabled) {
            foregroundHelper.stopForeground();
            foregroundHelper.cancelNotification();
        }
        super.onDestroy();
    }

    /**
     * Sends an error as a local broadcast.
     * @param callerService The service sending the broadcast.
     * @param error The error which needs to be broadcast.
     */
    public static void sendErrorBroadcast(ZaltarenLocationService callerService,
                                          es.zaltaren.sdk.error.Error error){
        // All outgoing messages share the "taskExecuted" action. Listeners tell them apart by the
        // "command" extra.
        Intent errorIntent = new Intent("taskExecuted");
        errorIntent.putExtra("command", CALLER_ERROR_COMMAND);
        errorIntent.putExtra("error", error);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(callerService);
        localBroadcastManager.sendBroadcast(errorIntent);
    }

    /**
     * Sends the location as a local broadcast.
     * @param callerService The ZaltarenLocationService which will send the broadcast.
     * @param location The location which needs to be sent.
     */
    public static void sendLocationBroadcast(final ZaltarenLocationService callerService,
                                             final Location location)
    {
        Intent locationIntent = new Intent("taskExecuted");
        locationIntent.putExtra("command", CALLER_LOCATION_COMMAND);
        locationIntent.putExtra("location", location);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(callerService);
        localBroadcastManager.sendBroadcast(locationIntent);
    }

    /**
     * Sends the status as a local broadcast.
     * @param callerService The ZaltarenLocationService which will send the broadcast.
     * @param status The status which needs to be sent.
     */
    public static void sendStatus(final ZaltarenLocationService callerService, final PositioningStatus status) {
        callerService.broadcastStatus(status);
    }

    /**
     * Sends a broadcast to notify that the positioning status has changed.
     *
     * @param status The new positioning status.
     */
    private void broadcastStatus(PositioningStatus status) {
        Intent statusIntent = new Intent("taskExecuted");
        statusIntent.putExtra("command", CALLER_STATUS_COMMAND);
        // Status codes: 0 stopped, 1 initializing, 2 started, 3 no outdoor location.
        int zaltarenStatus = 0;
        switch (status) {
            case NO_OUTDOOR_LOCATION:
                zaltarenStatus = 3;
                break;
            case STARTED:
                zaltarenStatus = 2;
                break;
            case INITIALIZING:
                zaltarenStatus = 1;
                break;
            default:
                break;
        }
        statusIntent.putExtra("status", zaltarenStatus);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.sendBroadcast(statusIntent);
    }

    /**
     * Stops positioning, unregisters the receivers and stops the service.
     */
    private void stopPositioning() {
        // STOPPED is broadcast before the positioner stops and the receivers are removed.
        broadcastStatus(PositioningStatus.STOPPED);
        positioner.stop();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.unregisterReceiver(commandReceiver);
        localBroadcastManager.unregisterReceiver(requestUpdateReceiver);
        // stopSelf leads to onDestroy, which calls this method again.
        stopSelf();
    }

    /**
     * Getter for the location request.
     * @param callerService The calling ZaltarenLocationService.
     * @return The request used for location updates in this service.
     */
    public static LocationRequest getLocationRequest(ZaltarenLocationService callerService) {
        return callerService.locationRequest;
    }

    /**
     * Getter for the session ID.
     * @param callerService The calling ZaltarenLocationService.
     * @return The session ID used for this service.
     */
    public static long getSessionId(ZaltarenLocationService callerService) {
        return callerService.sessionId;
    }

    /**
     * Setter for the session ID.
     * @param callerService The calling ZaltarenLocationService.
     * @param sessionId The new session ID.
     * @return The session ID used for this service.
     */
    public static long setSessionId(ZaltarenLocationService callerService, long sessionId) {
        // The assignment expression returns the value just stored.
        return callerService.sessionId = sessionId;
    }

    /**
     * Getter for the Positioner instance.
     * @param callerService The calling ZaltarenLocationService.
     * @return The Positioner instance used by this service.
     */
    public static Positioner getPositioner(ZaltarenLocationService callerService) {
        return callerService.positioner;
    }

    /**
     * shutDown this service.
     * @param callerService The calling ZaltarenLocationService.
     */
    public static void shutDown(ZaltarenLocationService callerService) {
        // Also unregisters both receivers, so no further commands reach this service.
        callerService.stopPositioning();
    }

    /**
     * Getter for the TAG used in this service, for debugging purposes.
     * @return The TAG used in this service.
     */
    public static String getTag() {
        return TAG;
    }

}
