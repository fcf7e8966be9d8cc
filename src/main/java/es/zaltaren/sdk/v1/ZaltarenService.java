/*
 * Runs an indoor positioning session for one building as an Android service. start() packs the
 * location request, building model, session id and realtime-upload flag into an intent, and
 * onStartCommand reads them back and calls initPositioning once. That builds storage, uploader and
 * engine, then runs an InitializationTask whose completion either fetches building info
 * (POWER_PROXIMITY) or downloads the positioning model in up to three attempts; both paths end in
 * startPositioning, which picks a battery saver, starts the engine and schedules battery saving.
 * The destroyed flag, set by onDestroy or a pending stop request, is re-checked at the
 * asynchronous steps so late callbacks return without acting.
 */
package es.zaltaren.sdk.v1;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import es.zaltaren.sdk.ZaltarenSdk;
import es.zaltaren.sdk.communication.client.NetworkConfiguration;
import es.zaltaren.sdk.communication.client.error.ErrorFactory;
import es.zaltaren.sdk.configuration.internal.RequestOptionsFactory;
import es.zaltaren.sdk.configuration.network.NetworkOptions;
import es.zaltaren.sdk.configuration.network.NetworkOptionsImpl;
import es.zaltaren.sdk.error.Error;
import es.zaltaren.sdk.internal.DebugSettings;
import es.zaltaren.sdk.internal.debug.DebugLog;
import es.zaltaren.sdk.internal.storage.FileStorage;
import es.zaltaren.sdk.internal.storage.upload.DataUploader;
import es.zaltaren.sdk.internal.storage.upload.ServiceDataUploader;
import es.zaltaren.sdk.internal.util.BuildingCustomFieldsUtils;
import es.zaltaren.sdk.location.LocationListener;
import es.zaltaren.sdk.location.LocationRequest;
import es.zaltaren.sdk.location.LocationStatus;
import es.zaltaren.sdk.location.internal.LocationErrors;
import es.zaltaren.sdk.location.internal.battery.BatterySaver;
import es.zaltaren.sdk.location.internal.battery.BatterySaverPositioning;
import es.zaltaren.sdk.location.internal.battery.BatterySaverScheduler;
import es.zaltaren.sdk.location.internal.battery.DefaultBatterySaver;
import es.zaltaren.sdk.location.internal.battery.DisabledBatterySaver;
import es.zaltaren.sdk.location.internal.calibration.CalibrationController;
import es.zaltaren.sdk.location.internal.calibration.CalibrationMonitor;
import es.zaltaren.sdk.location.internal.calibration.data.CalibrationRecorder;
import es.zaltaren.sdk.location.internal.calibration.data.CalibrationStore;
import es.zaltaren.sdk.location.internal.core.ServiceLauncher;
import es.zaltaren.sdk.location.internal.core.store.EngineStore;
import es.zaltaren.sdk.location.internal.session.state.SessionState;
import es.zaltaren.sdk.location.internal.utils.LocationUtils;
import es.zaltaren.sdk.location.internal.utils.SessionTimer;
import es.zaltaren.sdk.model.cartography.Building;
import es.zaltaren.sdk.model.cartography.BuildingInfo;
import es.zaltaren.sdk.model.location.core.CoreInfo;
import es.zaltaren.sdk.model.location.groundtruth.GroundTruth;
import es.zaltaren.sdk.model.location.groundtruth.GroundTruthEvent;
import es.zaltaren.sdk.utils.helpers.FileUtils;
import es.zaltaren.sdk.utils.helpers.ForegroundServiceHelper;
import es.zaltaren.sdk.utils.helpers.status.LocationBroadcaster;
import es.zaltaren.sdk.v1.provider.PositioningEngine;
import es.zaltaren.sdk.v1.provider.common.ServerBase;

public final class ZaltarenService extends Service implements GroundTruth {

    private static final String TAG = ZaltarenService.class.getSimpleName();
    /**
     * Delay in milliseconds (90 s) between starting the engine in startPositioning and running
     * batterySaverRunnable.
     */
    public static final int DELAY_BEFORE_BATTERY_SAVING = 90000;

    /**
     * All three extras named below must be present or onStartCommand rejects the intent; the
     * realtime-upload flag is optional and defaults to false.
     */
    public static final String EXTRA_CORE_INFO = "es.zaltaren.sdk.EXTRA_CORE_INFO";
    public static final String EXTRA_LOCATION_REQUEST = "es.zaltaren.sdk.EXTRA_LOCATION_REQUEST";
    public static final String EXTRA_SESSION_ID = "es.zaltaren.sdk.EXTRA_SESSION_ID";
    public static final String EXTRA_UPLOAD_LOCATIONS_TO_REALTIME =
            "es.zaltaren.sdk.EXTRA_UPLOAD_LOCATIONS_TO_REALTIME";

    /**
     * Intent action matched by updateReceiver; its broadcast carries the new request under
     * EXTRA_LOCATION_REQUEST.
     */
    public static final String UPDATE_LOCATION_REQUEST = "es.zaltaren.sdk.UPDATE_LOCATION_REQUEST";

    public static final String EXTRA_BUILDING_MODEL = "es.zaltaren.sdk.EXTRA_BUILDING_MODEL";

    /**
     * Shared by the static start and stop methods and by onStartCommand, which asks it whether a
     * stop has been requested.
     */
    private static final ServiceLauncher logger = new ServiceLauncher(ZaltarenService.class);

    /**
     * Used only by fetchBuildingInfo.
     */
    private final NetworkConfiguration networkClient = DebugSettings.getNetworkConfiguration();

    /**
     * Returned from onBind so a bound client can reach send() through
     * GroundTruthBinder.getService().
     */
    private final IBinder binder = new GroundTruthBinder();

    /**
     * Created in onCreate, handed to LocationBroadcaster and to the engine's prepare call, and
     * cleared from LocationBroadcaster in onDestroy.
     */
    private g.q.a.a broadcastManager;
    private ForegroundServiceHelper foregroundHelper;
    private CoreInfo buildingModel;
    private LocationRequest locationRequest;
    /**
     * Read from EXTRA_SESSION_ID; the 0 fallback is never used because onStartCommand first checks
     * the extra exists.
     */
    private long sessionId;

    private CalibrationController positioner;
    /**
     * Set on the first valid start so later onStartCommand calls do not run initPositioning again.
     */
    private boolean started;
    private InitializationTask buildingInfoTask;
    /**
     * Starts as a DisabledBatterySaver in onCreate so onDestroy and batterySaverRunnable have an
     * object to call before startPositioning replaces it.
     */
    private BatterySaver locationProvider;

    private PositioningEngine positioningEngine;
    private boolean uploadToRealtime;
    private SessionState sessionState;
    private LocationUtils locationUtils;
    private DataUploader dataUploader;
    private SessionTimer timer;

    /**
     * Built at field initialisation, so it uses the looper of the thread constructing the service;
     * it runs batterySaverRunnable.
     */
    private Handler handler = new Handler();
    /**
     * Posted with DELAY_BEFORE_BATTERY_SAVING at the end of startPositioning and removed in
     * onDestroy, so a service stopped within the delay never activates the saver.
     */
    private Runnable batterySaverRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLog.log("BatterySaver: init", "time_measurement");
            locationProvider.activate();
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy; forwards route changes to
     * updateLocationRequest.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocationRequest newLocationRequest = intent.getParcelableExtra(
                    EXTRA_LOCATION_REQUEST);
            updateLocationRequest(newLocationRequest);
        }
    };

    private FileStorage fileStorage;

    /**
     * Only created when the request uses the battery saver; onDestroy quits it if it is still
     * alive.
     */
    private HandlerThread batterySavingThread;

    /**
     * Checked by every step that may run after the service has been told to stop.
     */
    private boolean destroyed;

    /**
     * Requires locationRequest, sessionState and timer to be set, i.e. onCreate and the extras
     * read in onStartCommand must come first. Log files go under the "logs" and "logs/tmp"
     * directories for the requested building.
     */
    private synchronized void initPositioning() {
        fileStorage = FileStorage.create(this.getApplicationContext(),
                locationRequest.getBuildingIdentifier(),
                FileUtils.getDirectory(this.getApplicationContext(), "logs"),
                FileUtils.getDirectory(this.getApplicationContext(), "logs/tmp"));

        dataUploader = new ServiceDataUploader(this);

        EngineStore engineStore = new EngineStore(new i.e.b.b.j.a(this), fileStorage);

        this.positioningEngine = new PositioningEngine(
                this.sessionState,
                this.fileStorage,
                this.dataUploader,
                engineStore,
                this.timer,
                uploadToRealtime
        );

        // onPostExecute of an AsyncTask runs on the main thread once the task finishes, and
        // chooses how the building data is obtained.
        buildingInfoTask = new InitializationTask(
                locationRequest,
                positioner,
                foregroundHelper,
                CalibrationRecorder.getInstance()
        ) {
            @Override
            public void onPostExecute(Object result) {
                // POWER_PROXIMITY only fetches building info; NORMAL and every other mode download
                // the full positioning model, starting at attempt 0.
                switch (buildingModel.mode) {
                    case POWER_PROXIMITY:
                        fetchBuildingInfo(locationRequest.getBuildingIdentifier());
                        break;
                    case NORMAL:
                    default:
                        ZaltarenService.this.downloadModel(0);
                        break;
                }
            }
        };

        buildingInfoTask.execute(this.getApplicationContext());
    }

    /**
     * Building counts as fixed when its custom fields do not mark it movable; the result
     * configures BatterySaverPositioning.
     */
    private boolean isFixed(Building building) {
        return !BuildingCustomFieldsUtils.isMovable(building);
    }

    /**
     * Attempt counter trace: 0 downloads silently, 1 and 2 first broadcast
     * RETRY_DOWNLOAD_POSITIONING_MODEL, and 3 broadcasts a DOWNLOADING error and stops the
     * service, so at most three downloads are tried.
     */
    private synchronized void downloadModel(final int attemps) {
        if (destroyed) return;

        if (attemps > 2) {
            DebugLog.log("8005 - Failed to download model",
                    "time_measurement");
            LocationBroadcaster.broadcastError(ErrorFactory.fromException(
                    new Exception(ZaltarenModelTask.ModelOfBuildingTaskCallback.ErrorType.DOWNLOADING.name())));
            stopSelf();
            return;
        }

        if (attemps > 0)
            LocationBroadcaster.broadcastStatus(LocationStatus.RETRY_DOWNLOAD_POSITIONING_MODEL);

        ZaltarenDataManager.getZaltarenDataManager().retrieveModelForBuilding(
                buildingModel.buildingId,
                false,
                new RequestOptionsFactory().create(),
                new ZaltarenModelTask.ModelOfBuildingTaskCallback() {
                    @Override
                    public void onAddedToQueue(String s) {

                    }

                    @Override
                    public void onStarted(String s) {

                    }

                    @Override
                    public void onStep(String buildingId, ZaltarenModelTask.ProcessingSteps step, float percent) {
                        // Statuses are broadcast only when a step reports 0 percent, so listeners
                        // get one message at the start of downloading and one at the start of
                        // installing rather than one per progress update.
                        if (step == ZaltarenModelTask.ProcessingSteps.DOWNLOADING && percent == 0)
                            LocationBroadcaster.broadcastStatus(LocationStatus.START_DOWNLOADING_POSITIONING_MODEL);
                        else if (step == ZaltarenModelTask.ProcessingSteps.INSTALLING && percent == 0)
                            LocationBroadcaster.broadcastStatus(LocationStatus.PROCESSING_POSITIONING_MODEL);
                    }

                    @Override
                    public synchronized void onFinish(String buildingId) {
                        if (destroyed) return;
                        startPositioning(buildingModel.buildingInfo);
                    }

                    @Override
                    public void onError(String buildingId,
                            ZaltarenModelTask.ModelOfBuildingTaskCallback.ErrorType errorType) {
                        // Only DOWNLOADING errors are retried, each with the counter one higher;
                        // any other error type broadcasts an unknown error and stops.
                        switch (errorType) {
                            case DOWNLOADING:
                                ZaltarenService.this.downloadModel(attemps + 1);
                                break;
                            default:
                                stopOnUnknownError();
                                break;
                        }
                    }

                    @Override
                    public void onCancel(String buildingId) {

                    }
                });
    }

    /**
     * Both the download path and the building-info path end here, with the building data to
     * position in.
     */
    private synchronized void startPositioning(BuildingInfo buildingInfo) {
        if (destroyed) return;
        // This local handler shadows the field; it stays null without the battery saver, and the
        // later postDelayed uses the field.
        Handler handler = null;
        if (locationRequest.useBatterySaver()) {
            batterySavingThread = new HandlerThread("BatterySavingHandlerThread");
            batterySavingThread.start();
            handler = new Handler(batterySavingThread.getLooper());
        }
        // Location callbacks of the battery saver scheduler are delivered on the main thread,
        // while saver work runs on the dedicated HandlerThread.
        Handler locationHandler = new Handler(Looper.getMainLooper());
        CalibrationMonitor calibrationMonitor = CalibrationMonitor.getInstance();
        if (locationRequest.useBatterySaver()) {

            this.locationProvider = new DefaultBatterySaver(
                    new BatterySaverScheduler(
                            handler,
                            locationHandler,
                            calibrationMonitor
                    ), new BatterySaverPositioning(
                    positioner,
                    positioningEngine,
                    fileStorage,
                    locationUtils,
                    buildingInfo.getBuilding(),
                    sessionId,
                    isFixed(buildingInfo.getBuilding())
            ));
        } else {
            this.locationProvider = new DisabledBatterySaver();
        }

        LocationBroadcaster.broadcastStatus(LocationStatus.STARTING_POSITIONING);
        PositioningEngine positioning = this.positioningEngine.prepare(buildingInfo, buildingModel, this,
                broadcastManager, sessionId);
        // If destroyed is set at this point, the engine stays prepared but is neither started nor
        // given the battery-saver timer.
        if (destroyed) return;

        positioning.start(locationRequest,
                false);
        this.handler.postDelayed(batterySaverRunnable, DELAY_BEFORE_BATTERY_SAVING);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        foregroundHelper = new ForegroundServiceHelper(this);
        broadcastManager = g.q.a.a.a(this);
        LocationBroadcaster.setBroadcastManager(broadcastManager);
        positioner = DebugSettings.getCalibrationController();
        sessionState = new SessionState(ZaltarenSdk.getDeviceID());
        timer = new SessionTimer();
        locationUtils = new LocationUtils();
        locationProvider = new DisabledBatterySaver();
        broadcastManager.b(updateReceiver, new IntentFilter(
                UPDATE_LOCATION_REQUEST));
    }

    @Override
    public synchronized void onDestroy() {
        destroyed = true;
        LocationBroadcaster.setBroadcastManager((g.q.a.a) null);
        positioner.stop();
        positioner.release();
        // A status other than FINISHED means the task is PENDING or RUNNING, so only an unfinished
        // task is cancelled.
        if (buildingInfoTask != null && buildingInfoTask.getStatus()
                .compareTo(AsyncTask.Status.FINISHED) != 0) {
            buildingInfoTask.cancel(true);
        }
        if (positioningEngine != null)
            positioningEngine.stop(false);
        handler.removeCallbacks(batterySaverRunnable);
        locationProvider.release();
        // locationRequest is still null when no valid start intent was ever read, and foreground
        // is left only when that request asked for it.
        if (locationRequest != null && locationRequest.useForegroundService()) {
            foregroundHelper.stopForeground();
            foregroundHelper.cancelNotification();
        }
        if (batterySavingThread != null && batterySavingThread.isAlive()) {
            batterySavingThread.quitSafely();
        }
        broadcastManager.d(updateReceiver);
        super.onDestroy();
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flag, int startId) {
        try {
            if (intent == null)
                throw new IllegalArgumentException("ZaltarenService readExtras intent is null");
            if (!(intent.hasExtra(EXTRA_CORE_INFO) && intent.hasExtra(EXTRA_LOCATION_REQUEST)
                    && intent.hasExtra(EXTRA_SESSION_ID))) {
                throw new IllegalArgumentException("ZaltarenService readExtras Invalid params "
                        + "LocationRequest is: " + (locationRequest == null ? "null" : "not null")
                        + ", BuildingModel is: " + (buildingModel == null ? "null" : "not null"));
            }

            this.sessionId = intent.getLongExtra(EXTRA_SESSION_ID, 0);
            this.locationRequest = intent.getParcelableExtra(EXTRA_LOCATION_REQUEST);
            this.buildingModel = intent.getParcelableExtra(EXTRA_CORE_INFO);
            this.uploadToRealtime = intent.getBooleanExtra(EXTRA_UPLOAD_LOCATIONS_TO_REALTIME, false);
            // Foreground is entered before the stop and already-started checks, so every valid
            // start that asks for it calls startForeground, including repeated ones.
            if (locationRequest.useForegroundService()) {
                Notification notification = CalibrationStore.notification;
                foregroundHelper.prepare();
                foregroundHelper.reset();
                foregroundHelper.startForeground(notification);
            }

            // A stop requested through the launcher marks this instance destroyed so nothing is
            // initialised.
            destroyed = logger.isStopRequested(this);
            // Stopping or already running: keep the current instance.
            if (destroyed || started) {
                // Returns START_STICKY here; the first successful start and rejected intents fall
                // through to START_NOT_STICKY.
                return START_STICKY;
            }
            this.started = true;
            initPositioning();
        } catch (IllegalArgumentException e) {
            // An invalid intent stops the service instead of propagating the exception.
            e.printStackTrace();
            stopSelf();
        }

        return START_NOT_STICKY;
    }

    @Override
    public boolean send(GroundTruthEvent groundTruthEvent) {
        if (positioningEngine == null) {
            return false;
        }

        final ServerBase serverBase = positioningEngine.server;
        if (serverBase == null) {
            return false;
        }

        serverBase.groundTruthEvent = groundTruthEvent;
        return true;
    }

    public class GroundTruthBinder extends Binder {
        public GroundTruth getService() {
            return ZaltarenService.this;
        }
    }

    /**
     * CACHE_FIRST lets a cached BuildingInfo satisfy the request; a failure broadcasts the mapped
     * error and stops the service.
     */
    private void fetchBuildingInfo(String buildingIdentifier) {
        networkClient.getBuildingInfo(buildingIdentifier,
                new RequestOptionsFactory().from(
                        new NetworkOptionsImpl.Builder().setCacheStrategy(
                                NetworkOptions.CacheStrategy.CACHE_FIRST).build()
                ),
                new es.zaltaren.sdk.utils.Handler<BuildingInfo>() {
                    @Override
                    public void onSuccess(BuildingInfo data) {
                        handleBuildingInfo(data);
                    }

                    @Override
                    public void onFailure(Error error) {
                        DebugLog.log("8005 - Failed to download buildingInfo",
                                "time_measurement");
                        stopWithError(error);
                    }
                });
    }

    /**
     * Positioning starts only when isServiceRunning reports this service running; otherwise the
     * method returns and the service stays idle.
     */
    private synchronized void handleBuildingInfo(BuildingInfo data) {
        if (destroyed) return;
        if (getApplicationContext() == null) {
            stopSelf();
            return;
        }
        boolean isInForeground = ForegroundServiceHelper.isServiceRunning(getApplicationContext(), ZaltarenService.class);
        if (isInForeground)
            startPositioning(data);
    }

    /**
     * Not synchronized and ignored until the engine exists. It rebuilds the engine's current
     * request, replacing only the route flag and route id and adding the new route points, then
     * reports the route id as applied.
     */
    private void updateLocationRequest(LocationRequest newLocationRequest) {
        if (positioningEngine == null) return;
        SessionState engineSessionState = positioningEngine.sessionState;
        engineSessionState.locationRequest = new LocationRequest.Builder(engineSessionState.locationRequest)
                .locationDelimitedByRoute(newLocationRequest.isLocationDelimitedByRoute())
                .routeId(newLocationRequest.getRouteId())
                .addRoutePoints(newLocationRequest.getRoutePoints())
                .build();
        DebugSettings.getLocationManager().notifyAppliedLocationUpdate(newLocationRequest.getRouteId());
    }

    private void stopOnUnknownError() {
        LocationBroadcaster.broadcastError(LocationErrors.unknownError());
        stopSelf();
    }

    private void stopWithError(Error error) {
        LocationBroadcaster.broadcastError(LocationErrors.fromError(error));
        stopSelf();
    }

    /**
     * Foreground requests go through the shared launcher; otherwise startService is called, and
     * the IllegalStateException the platform throws when it refuses a background start is reported
     * to the listener instead of thrown.
     */
    public static void start(
            Context context,
            LocationRequest locationRequest,
            CoreInfo buildingModel,
            long sessionId,
            boolean uploadToRealtime,
            LocationListener listener) {

        Intent intent = new Intent(context, ZaltarenService.class);
        intent.putExtra(EXTRA_CORE_INFO, buildingModel);
        intent.putExtra(EXTRA_LOCATION_REQUEST, locationRequest);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_UPLOAD_LOCATIONS_TO_REALTIME, uploadToRealtime);

        if (locationRequest.useForegroundService()) {
            logger.start(context, intent);
        } else {
            try {
                context.startService(intent);
            } catch (IllegalStateException ex) {
                listener.onError(
                        LocationErrors.fromMessage(ex.getMessage())
                );
            }
        }
    }

    /**
     * Delegates to the same launcher whose stop-request state onStartCommand checks.
     */
    public static void stop(Context context) {
        logger.stop(context);
    }
}
