package es.zaltaren.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import es.zaltaren.sdk.calibration.CalibrationManager;
import es.zaltaren.sdk.calibration.internal.CalibrationManagerFactory;
import es.zaltaren.sdk.communication.CommunicationManager;
import es.zaltaren.sdk.communication.HttpRequestExecutor;
import es.zaltaren.sdk.communication.internal.CommunicationFactory;
import es.zaltaren.sdk.communication.internal.BuildingRepository;
import es.zaltaren.sdk.communication.internal.NetworkConfiguration;
import es.zaltaren.sdk.communication.internal.ZaltarenCommunicationManager;
import es.zaltaren.sdk.communication.internal.session.PreferencesStore;
import es.zaltaren.sdk.communication.internal.http.HttpClient;
import es.zaltaren.sdk.communication.internal.credentials.ApiKeyCredentials;
import es.zaltaren.sdk.communication.internal.device.DeviceInfoProvider;
import es.zaltaren.sdk.directions.DirectionsManager;
import es.zaltaren.sdk.directions.internal.DirectionsManagerImpl;
import es.zaltaren.sdk.internal.DebugSettings;
import es.zaltaren.sdk.location.LocationManager;
import es.zaltaren.sdk.navigation.NavigationManager;
import es.zaltaren.sdk.navigation.internal.NavigationManagerImpl;
import es.zaltaren.sdk.realtime.RealTimeManager;
import es.zaltaren.sdk.realtime.internal.RealTimeConnector;
import es.zaltaren.sdk.realtime.internal.RealTimeTransport;
import es.zaltaren.sdk.utils.internal.ApiKeyReader;
import es.zaltaren.sdk.utils.internal.DateFormatter;
import es.zaltaren.sdk.v1.ZaltarenDataManager;
import es.zaltaren.sdk.v1.ZaltarenLogin;

/**
 * This class represents the entry point to the SDK.
 *
 * <p> Use it to enter your credentials, set configurations and preferences related to the SDK and retrieve the managers.
 */
public class ZaltarenSdk {

    private static final String TAG = "ZaltarenSdk";

    /**
     * Written only by init. It stays 0 until then, and getDeviceID guards on context.
     */
    private static long deviceId;

    /**
     * Only this field is volatile. The other static fields are plain and written once, in init.
     */
    private static volatile Configuration configuration;
    private static CalibrationManager calibrationManager;
    private static CommunicationManager communicationManager;
    private static Context context;
    private static DirectionsManager directionsManager;
    private static LocationManager locationManager;
    private static NavigationManager navigationManager;
    private static RealTimeManager realtimeManager;
    // When set, returned by locationManager() instead of the regular manager.
    private static LocationManager simulatedLocationManager;

    // Throws if the given component has not been created by init()
    private static <T> T requireInitialized(final T t) {
        // Plain null guard used by configuration() and getDeviceID().
        if (t == null) {
            throw new IllegalStateException("Zaltaren SDK must be initialized by calling ZaltarenSDK.init(Context)");
        }
        return t;
    }
    /**
     * Beyond the null check, this requires a non-null account email. Any non-null value passes,
     * including the " " placeholder set by init.
     */
    private static <T> T requireInitializedComponent(final T t, final String name) {
        if (t == null) {
            throw new IllegalStateException("Zaltaren SDK must be initialized by calling ZaltarenSDK.init(Context). "
            + name + " is null");
        }
        // Runs after the component check, so an uninitialized SDK reports the missing component's
        // name first.
        if (configuration().currentEmailAccount() == null) {
            throw new IllegalStateException("Zaltaren SDK has no credentials");
        }
        return t;
    }

    /**
     * Returns a valid {@link CalibrationManager}. It will be the same object as long as the SDK is initialized.
     *
     * @return A manager which handles calibration operations.
     */
    public static CalibrationManager calibrationManager() {
        // The same instance is returned on every call, since init only assigns it once.
        return requireInitializedComponent(calibrationManager, "CalibrationManager");
    }
    /**
     * Returns a valid {@link CommunicationManager}. It will be the same object as long as the SDK is initialized.
     *
     * @return A communication manager for SDK initialization and services.
     */
    public static CommunicationManager communicationManager() {
        return requireInitializedComponent(communicationManager, "CommunicationManager");
    }

    /**
     * Retrieve the SdkConfiguration object to apply global configuration to the SDK.
     *
     * @return A non-null {@link Configuration}.
     */
    public static Configuration configuration() {
        return requireInitialized(configuration);
    }

    /**
     * Returns a valid {@link DirectionsManager}. It will be the same object as long as the SDK is initialized.
     *
     * @return A manager which handles direction requests operations.
     */
    public static DirectionsManager directionsManager() {
        return  requireInitializedComponent(directionsManager, "DirectionsManager");
    }
    /**
     * Returns device identifier.
     *
     * @return The device identifier
     */
    public static long getDeviceID() {
        // context serves as the initialization marker for the device id.
        requireInitialized(context);

        return deviceId;
    }

    /**
     * Gets the version of the SDK.
     *
     * @return version of the SDK.
     */
    public static String getVersion() {
        return "2.68.0 (build 20210311_170124)";
    }

    /**
     * Initialises the SDK, including its components.
     *
     * @param context Any not-null {@link Context}.
     */
    public static void init(Context context) {
        // Do nothing if already initialized
        if (isInitialized()) {
            // A later call with another context is ignored, and credentials are not reloaded.
            // isInitialized needs all eight fields to be set.
            return;
        }

        // Only the application context is kept, so no Activity is held in a static field.
        ZaltarenSdk.context = context.getApplicationContext();

        deviceId = DateFormatter.getDeviceId(ZaltarenSdk.context);

        // Initialize the debug options.
        DebugSettings.init(ZaltarenSdk.context);

        // DEPENDENCY INJECTION
        HttpClient httpClient = new HttpClient();
        // This single HttpClient is shared by the executor, NetworkConfiguration and
        // Configuration. Credentials set through Configuration therefore land on the client used
        // for requests.
        HttpRequestExecutor httpRequestExecutor = new HttpRequestExecutor(httpClient);

        // One store is shared by every component and is also passed to Configuration as its
        // SessionManager.
        PreferencesStore preferencesStore = new PreferencesStore(ZaltarenSdk.context);
        BuildingRepository buildingRepository = CommunicationFactory.createBuildingRepository(
                preferencesStore);
        NetworkConfiguration networkConfiguration = new NetworkConfiguration(ZaltarenSdk.context,
                httpClient,
                httpRequestExecutor,
                preferencesStore);

        // Dependencies are injected before DebugSettings.getLocationManager() is called below.
        DebugSettings.injectDependencies(ZaltarenSdk.context,
                networkConfiguration,
                buildingRepository,
                preferencesStore);

        // The handler is bound to the main looper, whatever thread calls init.
        RealTimeConnector connector = new RealTimeConnector(ZaltarenSdk.context,
                new Handler(Looper.getMainLooper()), httpRequestExecutor, new DeviceInfoProvider());
        realtimeManager = new RealTimeTransport(connector);

        ZaltarenCommunicationManager communicationManager = new ZaltarenCommunicationManager(
                ZaltarenSdk.context,
                networkConfiguration,
                preferencesStore);
        ZaltarenSdk.communicationManager = communicationManager;

        ZaltarenSdk.locationManager = DebugSettings.getLocationManager();

        ZaltarenSdk.directionsManager = new DirectionsManagerImpl(networkConfiguration);
        ZaltarenSdk.navigationManager = new NavigationManagerImpl();
        // Must be assigned before configuration() is called below and before ZaltarenDataManager
        // receives it.
        ZaltarenSdk.configuration = new Configuration(
                networkConfiguration,
                httpClient,
                preferencesStore);

        /* Initialize the calibration manager */
        calibrationManager = CalibrationManagerFactory.create(ZaltarenSdk.context);

        // END DEPENDENCY INJECTION

        ZaltarenDataManager.getZaltarenDataManager().initialize(ZaltarenSdk.context);
        // Receives the same instances built above, not new ones.
        ZaltarenDataManager.injectDependencies(networkConfiguration,
                communicationManager,
                ZaltarenSdk.configuration,
                preferencesStore,
                buildingRepository
        );
        ZaltarenLogin.injectDependencies(networkConfiguration);

        // Initialize the global values to the defaults.
        // The default values are, defaultEmail: " ", defaultPassword: " "
        configuration().setUserPass(" ", " ");

        // Try to load ApiKey first
        ApiKeyCredentials credentials = new ApiKeyReader().read(ZaltarenSdk.context);

        // Set the API key in the configuration if one was found
        if (credentials != null) {
            // Overrides the placeholder only when the reader finds credentials. An empty apiKey
            // makes setApiKey throw out of init after every component field is already set.
            ZaltarenSdk.configuration.setApiKey(credentials.email, credentials.apiKey);
        }

        // Start the communication manager once real credentials are set
        String email = ZaltarenSdk.configuration.currentEmailAccount();
        // Only a real email starts the manager; null, "" or the " " placeholder leave it stopped.
        if (email != null && !email.isEmpty() && !email.equals(" ")) {
            communicationManager.start();
        }
    }

    /**
     * Checks whether the SDK is initialized or not.
     *
     * @return True if module is initialized.
     */
    public static boolean isInitialized() {
        // simulatedLocationManager is not part of this check.
        if(locationManager == null) return false;
        if(configuration == null) return false;
        if (calibrationManager == null) return false;
        if(communicationManager == null) return false;
        if(directionsManager == null) return false;
        if(navigationManager == null) return false;
        if(realtimeManager == null) return false;
        if(context == null) return false;

        return true;
    }

    /**
     * Tells whether the SDK is using a simulated location manager.
     *
     * @return True if a simulated location manager is being used.
     */
    public static boolean isUsingSimulatedLocationManager() {
        return simulatedLocationManager != null;
    }

    /**
     * Returns a valid {@link LocationManager}. It will be the same object as long as the SDK is
     * initialized, unless a simulated location manager has been set.
     *
     * @return An initialized and non-null {@link LocationManager}.
     */
    public static LocationManager locationManager() {
        // The simulated manager bypasses both the initialization check and the credential check.
        if (ZaltarenSdk.simulatedLocationManager != null) return ZaltarenSdk.simulatedLocationManager;
        return requireInitializedComponent(locationManager, "LocationManager");
    }

    /**
     * Returns a valid {@link NavigationManager}. It will be the same object as long as the SDK
     * is initialized.
     *
     * @return A navigation manager which handles navigation operations
     */
    public static NavigationManager navigationManager() {
        return requireInitializedComponent(navigationManager, "NavigationManager");
    }

    /**
     * Returns a valid {@link RealTimeManager}. It will be the same object as long as the SDK
     * is initialized.
     *
     * @return An initialized {@link RealTimeManager}
     */
    public static RealTimeManager realtimeManager() {
        return requireInitializedComponent(realtimeManager, "RealtimeManager");
    }

    /**
     * Sets a debug option.
     *
     * @param option The option name.
     * @param value  The option value.
     */
    public static void setDebugOption(String option, String value) {
        DebugSettings.setDebugOption(option, value);
    }

    /**
     * Boolean counterpart of {@link #setDebugOption(String, String)}.
     *
     * <p> Delegates to {@link #setDebugOption(String, String)}
     */
    public static void setDebugOption(String option, boolean value) {
        // Sends the value as "true" or "false".
        setDebugOption(option, String.valueOf(value));
    }

    /**
     * Replaces the configured location manager by a simulation-capable one.
     *
     * @param lm A simulated location manager
     */
    public static void setSimulatedLocationManager(LocationManager lm) {
        // Passing null restores the regular location manager.
        simulatedLocationManager = lm;
    }
}
