/*
 * Legacy facade over the SDK's communication layer: it fetches buildings, floors, POIs,
 * categories, icons, events, route calculators and floor maps, and wraps the results in Zaltaren
 * types before handing them to old-style listeners. It also keeps a first-in, first-out queue of
 * building-model downloads in which the head of the queue is the running task. Each task either
 * accepts the installed files because their timestamp matches, or downloads a zip, writes it,
 * extracts it into a side directory and swaps it into place, reporting each step to the task
 * callback. injectDependencies stores every collaborator on the singleton, and it must run before
 * any fetch or model method, because those fields start null. A private HandlerThread prepares
 * floor-map requests, and their results are posted to the main looper.
 */
package es.zaltaren.sdk.v1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import es.zaltaren.sdk.Configuration;
import es.zaltaren.sdk.communication.core.BuildingRepository;
import es.zaltaren.sdk.communication.core.NetworkConfiguration;
import es.zaltaren.sdk.communication.core.NetworkConfiguration$8;
import es.zaltaren.sdk.communication.core.ServiceRequest;
import es.zaltaren.sdk.communication.core.ZaltarenCommunicationManager;
import es.zaltaren.sdk.communication.core.cache.SessionManager;
import es.zaltaren.sdk.communication.core.cache.entries.CacheEntry;
import es.zaltaren.sdk.communication.core.parsers.BytesResponseParser;
import es.zaltaren.sdk.communication.core.parsers.FileResponseParser;
import es.zaltaren.sdk.communication.core.urls.DashboardUrls;
import es.zaltaren.sdk.configuration.network.options.ModelDownloadOptions;
import es.zaltaren.sdk.configuration.request.RequestOptions;
import es.zaltaren.sdk.error.Error;
import es.zaltaren.sdk.internal.DebugSettings;
import es.zaltaren.sdk.internal.debug.DebugLog;
import es.zaltaren.sdk.internal.models.ApExtractor;
import es.zaltaren.sdk.internal.models.BuildingCache;
import es.zaltaren.sdk.model.cartography.Building;
import es.zaltaren.sdk.model.cartography.Floor;
import es.zaltaren.sdk.model.cartography.Poi;
import es.zaltaren.sdk.model.cartography.PoiCategory;
import es.zaltaren.sdk.model.cartography.info.BuildingInfo;
import es.zaltaren.sdk.model.location.building.BuildingModel;
import es.zaltaren.sdk.utils.files.FileUtils;
import es.zaltaren.sdk.utils.files.ModelFiles;
import es.zaltaren.sdk.utils.files.handlers.ForwardingHandler;
import es.zaltaren.sdk.v1.data.cache.CachedBuilding;

import shared.callbacks.api.base.ResponseCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@Deprecated
public final class ZaltarenDataManager {
    public interface PrefetchModelOfBuildingInterface {
        void onFailure();

        void onProgress(float progress);

        void onSuccess(byte[] data);
    }

    private static final String TAG = "ZaltarenDataManager";
    /**
     * Created when the class loads, so the constructor starts the DataManagerThread at that
     * moment; getZaltarenDataManager returns this instance and injectDependencies fills it.
     */
    private static final ZaltarenDataManager INSTANCE = new ZaltarenDataManager();
    /**
     * Bound to the DataManagerThread looper; fetchMapForLevel posts its request setup here, off
     * the caller's thread.
     */
    private final Handler handler;
    private SessionManager cache;
    private Configuration configuration = null;
    private ZaltarenCommunicationManager dataService = null;
    private BuildingCache modelStore;
    private BuildingRepository networkConfig;
    private NetworkConfiguration requestManager = null;
    /**
     * emptyTask() stands for no running task: processQueue starts the queue head only while
     * currentTask is not valid.
     */
    private ZaltarenModelTask currentTask = ZaltarenModelTask.emptyTask();
    /**
     * Pending and running model tasks in arrival order; the running task stays at index 0 until
     * finishCurrentTask removes it.
     */
    private ArrayList<ZaltarenModelTask> taskQueue = new ArrayList<>();

    /**
     * Each construction starts its own HandlerThread named DataManagerThread and binds handler to
     * its looper, so the looper exists before anything is posted.
     */
    public ZaltarenDataManager() {
        HandlerThread thread = new HandlerThread("DataManagerThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ZaltarenDataManager getZaltarenDataManager() {
        return INSTANCE;
    }

    /**
     * Synchronized on the class, so two concurrent injections cannot interleave their field
     * writes. It replaces every collaborator of the singleton and builds a new BuildingCache over
     * the given repository, which replaces any earlier modelStore.
     */
    public static synchronized void injectDependencies(NetworkConfiguration networkConfiguration,
                                                        ZaltarenCommunicationManager zaltarenCommunicationManager,
                                                        Configuration configuration,
                                                        SessionManager sessionManager,
                                                        BuildingRepository networkConfig) {
        ZaltarenDataManager INSTANCE = getZaltarenDataManager();
        INSTANCE.requestManager = networkConfiguration;
        INSTANCE.dataService = zaltarenCommunicationManager;
        INSTANCE.configuration = configuration;
        INSTANCE.cache = sessionManager;
        INSTANCE.networkConfig = networkConfig;
        INSTANCE.modelStore = new BuildingCache(networkConfig);
    }

    public static String getTag() {
        return TAG;
    }

    public static void postError(ZaltarenDataManager zaltarenDataManager, final Error error, ResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                error.getCode();
                // Delivering to the callback always fails with a NullPointerException.
                throw null;
            }
        });
    }

    public static void postFileResult(ZaltarenDataManager zaltarenDataManager, File file, ResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                // Delivering to the callback always fails with a NullPointerException.
                throw null;
            }
        });
    }

    /**
     * Forwards a progress step to the task's callback, keyed by the building id; progress uses a 0
     * to 100 scale, as processQueue and unzipModel show (for example INSTALLING at 20, 40 and 50).
     */
    private static void reportStep2(ZaltarenModelTask.ProcessingSteps processingSteps, float progress, ZaltarenModelTask task) {
        task.getCallback().onStep(task.getBuildingModel().buildingId, processingSteps, progress);
    }

    /**
     * Adapts an old ZaltarenResponseHandler to the Handler that the communication layer expects.
     * Failures pass on only the error code, with the other three arguments null. Successes are
     * copied into a new ArrayList, and a null collection becomes an empty list, so the listener
     * never receives null.
     */
    @Deprecated
    private <T> es.zaltaren.sdk.utils.Handler<Collection<T>> toCollectionHandler(final ZaltarenResponseHandler<T> zaltarenResponseHandler) {
        return new es.zaltaren.sdk.utils.Handler<Collection<T>>() {
            @Override
            public final void onFailure(Error error) {
                zaltarenResponseHandler.onErrorReceived(error.getCode(), null, null, null);
            }

            @Override
            public final void onSuccess(Collection collection) {
                ArrayList arrayList;
                if (collection != null) {
                    arrayList = new ArrayList(collection);
                } else {
                    arrayList = new ArrayList();
                }
                zaltarenResponseHandler.onListReceived(arrayList);
            }
        };
    }

    /**
     * Resolves the model's downloadUrl value through the dashboard URL resolver and executes a
     * byte request on requestManager's executor with the caller's download options; the raw zip
     * bytes, or the error, go to the handler that processQueue supplies.
     */
    private void downloadModel(BuildingModel buildingModel, ModelDownloadOptions modelDownloadOptions, final es.zaltaren.sdk.utils.Handler<byte[]> handler) {
        String value = buildingModel.downloadUrl.getValue();
        NetworkConfiguration requestManager = this.requestManager;
        requestManager.requestExecutor.execute(
            modelDownloadOptions,
                handler,
                new ServiceRequest(
                    requestManager.baseUrl,
                    DashboardUrls.resolver.resolve(value),
                    new BytesResponseParser(),
                    "downloadModel"
                ),
                    null,
                    requestManager.executorHandler
                );
    }

    /**
     * Drops the queue head (the task that just ended), resets currentTask to the empty marker and
     * recurses into processQueue so the next queued task starts at once. With an empty queue
     * nothing changes, currentTask included.
     */
    private void finishCurrentTask() {
        if (!taskQueue.isEmpty()) {
            taskQueue.size();
            taskQueue.remove(0);
            currentTask = ZaltarenModelTask.emptyTask();
            processQueue();
        }
    }

    /**
     * Starts the queue head when nothing is running. The head is read, not removed, so it keeps
     * index 0 while in progress. A call that arrives while a task runs returns without doing
     * anything, and the new task waits for finishCurrentTask.
     */
    private void processQueue() {
        if (!currentTask.isValid() && !taskQueue.isEmpty()) {
            currentTask = (ZaltarenModelTask) taskQueue.get(0);

            final ZaltarenModelTask finalTask = currentTask;
            BuildingModel buildingModel = finalTask.getBuildingModel();

            final BuildingModel model = buildingModel;
            String identifier = buildingModel.buildingId;

            final String identifier0 = identifier;
            // ModelFiles, built from the model and the repository, gives the on-disk layout
            // (rootDir, extractedDir, modelDir) and the stored timestamp used below.
            ModelFiles modelFiles = new ModelFiles(buildingModel, networkConfig);

            final ModelFiles files = modelFiles;
            finalTask.getCallback().onStarted(identifier);
            // Validation is reported as 0 and then 100 at once; the only check made is the
            // timestamp comparison below.
            reportStep2(ZaltarenModelTask.ProcessingSteps.VALIDATION, 0.0f, finalTask);
            reportStep2(ZaltarenModelTask.ProcessingSteps.VALIDATION, 100.0f, finalTask);
            long timestamp = modelFiles.getTimestamp();
            long lastModified = buildingModel.getLastModified().getTime();
            // The stored timestamp is compared with the model's lastModified in milliseconds. For
            // example, stored 5000 against lastModified 5000 skips the download, while 4000
            // against 5000 fetches it.
            boolean sameTimestamp = lastModified == timestamp;
            DebugLog.log("Model need updating - " + sameTimestamp, "time_measurement");
            if (sameTimestamp) {
                DebugLog.log("Building Model Exists - " + identifier, "time_measurement");

                // On a match, stale files are cleared and the files locked before onFinish, then
                // finishCurrentTask moves on. Because this path is synchronous, several up-to-date
                // tasks in a row finish inside one processQueue call.
                files.removeStaleFiles();
                files.setLocked(true);
                finalTask.getCallback().onFinish(identifier);
                finishCurrentTask();
                return;
            }
            // Otherwise the download runs asynchronously, and the task stays current until one of
            // the two callbacks below calls finishCurrentTaskOf.
            reportStep2(ZaltarenModelTask.ProcessingSteps.DOWNLOADING, 0.0f, finalTask);
            downloadModel(
                buildingModel,
                finalTask.getOptions(),
                new es.zaltaren.sdk.utils.Handler<byte[]>() {
                    @Override
                    public final void onSuccess(byte[] bytes) {
                        BuildingModel currentModel = finalTask.getBuildingModel();

                        getTag();
                        reportStep2(ZaltarenModelTask.ProcessingSteps.DOWNLOADING, 100.0f, finalTask);
                        reportStep2(ZaltarenModelTask.ProcessingSteps.INSTALLING, 0.0f, finalTask);
                        getTag();
                        // The zip is written as rootDir/<identifier>.zip, the same path that
                        // unzipModel reads from.
                        boolean written = FileUtils.writeBytes(
                                new File(files.rootDir, files.model.identifier + ".zip"),
                                bytes
                        );
                        getTag();
                        if (written) {
                            reportStep2(ZaltarenModelTask.ProcessingSteps.INSTALLING, 20.0f, finalTask);
                            // The old model is deleted only after the new zip is on disk, so a
                            // failed download or write leaves the installed files as they were.
                            files.deleteOldModel();
                            // A false result from extraction is reported to the callback as a
                            // PROCESSING error.
                            if (!unzipModel(files, finalTask)) {
                                finalTask.getCallback().onError(identifier0, ZaltarenModelTask.ModelOfBuildingTaskCallback.ErrorType.PROCESSING);
                            } else {
                                // Access points are extracted only when the task was created with
                                // extractAPs true; extraction runs synchronously before onFinish.
                                if (finalTask.isExtractAPs()) {
                                    extractAPs(ZaltarenDataManager.this, finalTask);
                                }

                                finalTask.getCallback().onFinish(currentModel.buildingId);
                            }

                        } else {
                            // Reached when writeBytes returns false; this is also reported as a
                            // PROCESSING error.
                            DebugLog.log("8005 - Unable to unzip model", "time_measurement");
                            finalTask.getCallback().onError(identifier0, ZaltarenModelTask.ModelOfBuildingTaskCallback.ErrorType.PROCESSING);
                        }
                        // Runs on every outcome of onSuccess, so the queue advances whether
                        // installation worked or not.
                        finishCurrentTaskOf(ZaltarenDataManager.this);
                    }

                        @Override
                        public final void onFailure(Error error) {
                            getTag();
                            long timestamp2 = files.getTimestamp();
                            // A failed download counts as an error only when there is nothing to
                            // fall back on: a "-1" identifier, or files reporting timestamp 0.
                            // Otherwise this task has not touched the files on disk, so it reports
                            // onFinish and the existing files remain.
                            if ("-1".equals(model.identifier) || timestamp2 == 0) {
                                finalTask.getCallback().onError(identifier0, ZaltarenModelTask.ModelOfBuildingTaskCallback.ErrorType.DOWNLOADING);
                            } else {
                                getTag();
                                finalTask.getCallback().onFinish(identifier0);
                            }
                            // Advances the queue on failure too, so one failed download does not
                            // hold back later tasks.
                            finishCurrentTaskOf(ZaltarenDataManager.this);
                        }
                    }
            );
        }
    }

    /**
     * Callers must pass a non-null collection, since size() is read first. The result keeps the
     * same order and length, with each Floor wrapped in a ZaltarenLevel.
     */
    public static List toLevels(Collection<Floor> collection) {
        ArrayList list = new ArrayList(collection.size());
        Iterator<Floor> it = collection.iterator();
        while (it.hasNext()) {
            list.add(new ZaltarenLevel(it.next()));
        }
        return list;
    }

    /**
     * Same wrapping pattern as toLevels, producing ZaltarenIndoorPOI instances.
     */
    public static List toIndoorPOIs(Collection<Poi> collection) {
        ArrayList list = new ArrayList(collection.size());
        Iterator<Poi> it = collection.iterator();
        while (it.hasNext()) {
            list.add(new ZaltarenIndoorPOI(it.next()));
        }
        return list;
    }

    /**
     * Wraps each Poi as a ZaltarenOutdoorPOI; the same Poi type serves both indoor and outdoor
     * lists, and only the wrapper differs.
     */
    public static List toOutdoorPOIs(Collection<Poi> collection) {
        ArrayList list = new ArrayList(collection.size());
        Iterator<Poi> it = collection.iterator();
        while (it.hasNext()) {
            list.add(new ZaltarenOutdoorPOI(it.next()));
        }
        return list;
    }

    /**
     * Wraps each Building as a ZaltarenBuilding in iteration order; the collection must be
     * non-null.
     */
    public static List toBuildings(Collection<Building> collection) {
        ArrayList list = new ArrayList(collection.size());
        Iterator<Building> it = collection.iterator();
        while (it.hasNext()) {
            list.add(new ZaltarenBuilding(it.next()));
        }
        return list;
    }

    /**
     * Wraps each PoiCategory as a ZaltarenPOICategory in iteration order; the collection must be
     * non-null.
     */
    public static List toPoiCategories(Collection<PoiCategory> collection) {
        ArrayList list = new ArrayList(collection.size());
        Iterator<PoiCategory> it = collection.iterator();
        while (it.hasNext()) {
            list.add(new ZaltarenPOICategory(it.next()));
        }
        return list;
    }

    /** Returns false when the zip cannot be extracted; the model is then not installed. */
    public static boolean unzipModel(ModelFiles modelFiles, ZaltarenModelTask task) {
        DebugLog.log("Start Unzipping Model - " + task.getBuildingModel().buildingId, "time_measurement");

        // Directories are prepared before extraction so that extractedDir exists; the zip is
        // unpacked there first rather than straight into modelDir.
        modelFiles.prepareDirectories();
        try {
            extractZip(new File(modelFiles.rootDir, modelFiles.model.identifier + ".zip"), modelFiles.extractedDir);
        } catch (IOException e) {
            DebugLog.log("8005 - Unable to unzip model", "time_measurement");
            return false;
        }
        // Progress moves to 40 and then 50 after extraction, and these are the last INSTALLING
        // values reported here before onFinish.
        reportStep2(ZaltarenModelTask.ProcessingSteps.INSTALLING, 40.0f, task);
        reportStep2(ZaltarenModelTask.ProcessingSteps.INSTALLING, 50.0f, task);

        // The lock is cleared while extractedDir is renamed to modelDir and stale files are
        // removed, then set again; the timestamp-match path in processQueue also leaves the files
        // locked.
        modelFiles.setLocked(false);
        modelFiles.extractedDir.renameTo(modelFiles.modelDir);
        modelFiles.removeStaleFiles();

        modelFiles.setLocked(true);

        DebugLog.log("Finish Unzipping Model - " + task.getBuildingModel().buildingId, "time_measurement");
        return true;
    }

    /**
     * Streams each entry of zip into dir through an 8 KB buffer, creating parent directories as
     * needed. Any I/O error, including the path check below, stops the whole extraction and
     * reaches unzipModel, which then returns false.
     */
    private static void extractZip(File zip, File dir) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            byte[] buffer = new byte[8192];
            // The trailing separator makes the prefix test exact: with dir /data/m, a sibling path
            // /data/m2/x does not pass as inside.
            String root = dir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Entry names are resolved against dir and made canonical, so a name such as ../x
                // that lands outside dir is rejected before anything is written for it.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                // Directory entries only create the directory. File entries get their parent
                // created, because an archive may list a file before its directory or not list the
                // directory at all.
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                FileOutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    // ZipInputStream.read returns -1 at the end of the current entry, which ends
                    // the copy for this entry only; the outer loop then moves to the next entry.
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * Static so that the download callback can pass in the outer instance. It looks up the
     * building cached in modelStore under the model's building id; when none is cached, nothing is
     * extracted and only the two log lines are written.
     */
    public static void extractAPs(ZaltarenDataManager zaltarenDataManager, ZaltarenModelTask task) {
        String identifier = task.getBuildingModel().buildingId;

        String str = "Start extractAPs from Model - " + identifier;
        DebugLog.log(str, "time_measurement");

        CachedBuilding cachedBuilding = zaltarenDataManager.modelStore.getCachedBuilding(identifier);

        ApExtractor extractor = new ApExtractor(DebugSettings.current(), (byte) 0);
        if (cachedBuilding != null) {
            extractor.extract(cachedBuilding);
        }

        String str2 = "Finish extractAPs from Model - " + identifier;
        DebugLog.log(str2, "time_measurement");
    }

    /**
     * Static accessor used by the fetchMapForLevel runnable to reach the injected
     * NetworkConfiguration.
     */
    public static NetworkConfiguration getRequestManager(ZaltarenDataManager zaltarenDataManager) {
        return zaltarenDataManager.requestManager;
    }

    /**
     * Static hook used by the download callbacks to advance the queue on the outer instance.
     */
    public static void finishCurrentTaskOf(ZaltarenDataManager zaltarenDataManager) {
        zaltarenDataManager.finishCurrentTask();
    }

    /**
     * Public static wrapper around reportStep2 with identical behaviour.
     */
    public static void reportStep(ZaltarenModelTask.ProcessingSteps processingSteps, float progress, ZaltarenModelTask task) {
        reportStep2(processingSteps, progress, task);
    }

    /**
     * Clears the session cache; it needs injectDependencies to have run first, since cache starts
     * null.
     */
    @Deprecated
    public final void invalidateCache() {
        cache.clear();
    }

    /**
     * Fetches outdoor POIs by the building's identifier and wraps them. When options carry a
     * non-empty custom-field filter (key 1), they are filtered with the mode from key 2. Only
     * onSuccess is overridden, so failures take ForwardingHandler's path with collectionHandler. A
     * null options map means no filtering, and a value of the wrong type throws
     * IllegalArgumentException from SearchOptions inside the success callback.
     */
    @Deprecated
    public final void fetchOutdoorPOIsForBuilding(ZaltarenBuilding building, final Map<Integer, Object> options, final ZaltarenResponseHandler<ZaltarenOutdoorPOI> handler) {
        final es.zaltaren.sdk.utils.Handler collectionHandler = toCollectionHandler(handler);
        es.zaltaren.sdk.utils.Handler outdoorPoisResponseHandler = new ForwardingHandler(collectionHandler) {
            @Override
            public final void onSuccess(Object object) {
                List list = ZaltarenDataManager.toOutdoorPOIs((Collection) object);
                Map<Integer, Object> map = options;

                if (map != null) {
                    SearchOptions searchOptions = new SearchOptions(map);
                    List<ZaltarenSearchManager.KeyValueFilter> customFields = searchOptions.customFields;
                    if (customFields != null && !customFields.isEmpty()) {
                        list = ZaltarenSearchManager.filterCustomFieldsOfPOIs(list, searchOptions.customFields, searchOptions.filterMode);
                    }
                }
                    // The list, filtered or not, goes through collectionHandler, which copies it
                    // into a new ArrayList before calling onListReceived.
                    collectionHandler.onSuccess(list);
                }
            };

        dataService.fetchOutdoorPOIsFromBuilding(building.getWrapped().getIdentifier(), outdoorPoisResponseHandler);
    }

    /**
     * Unfiltered variant: failures pass only the error code, and the wrapped list goes straight to
     * the listener without the extra copy that toCollectionHandler makes.
     */
    @Deprecated
    public final void fetchOutdoorPOIsForBuilding(ZaltarenBuilding building, final ZaltarenResponseHandler<ZaltarenOutdoorPOI> handler) {

        dataService.fetchOutdoorPOIsFromBuilding(
            building.getWrapped().getIdentifier(), new es.zaltaren.sdk.utils.Handler() {
                    @Override
                    public final void onFailure(Error error) {
                        handler.onErrorReceived(error.getCode(), null, null, null);
                    }

                    @Override
                    public final void onSuccess(Object object) {
                        Collection collection = (Collection) object;

                        handler.onListReceived(toOutdoorPOIs(collection));

                    }
                }
        );
    }

    /**
     * Indoor counterpart of the unfiltered outdoor fetch, keyed by the same building identifier.
     */
    @Deprecated
    public final void fetchIndoorPOIsForBuilding(ZaltarenBuilding building, final ZaltarenResponseHandler<ZaltarenIndoorPOI> handler) {

        dataService.fetchIndoorPOIsFromBuilding(
                building.getWrapped().getIdentifier(), new es.zaltaren.sdk.utils.Handler() {
                  @Override
                    public final void onFailure(Error error) {
                        handler.onErrorReceived(error.getCode(), null, null, null);
                    }

                    @Override
                    public final void onSuccess(Object object) {
                        handler.onListReceived(toIndoorPOIs((Collection) object));

                    }
                }
        );
    }

    /**
     * Indoor counterpart of the filtered outdoor fetch: wrap, then filter by custom fields only
     * when options are non-null and the filter list is non-empty.
     */
    @Deprecated
    public final void fetchIndoorPOIsForBuilding(ZaltarenBuilding building, final Map<Integer, Object> options, final ZaltarenResponseHandler<ZaltarenIndoorPOI> handler) {
        final es.zaltaren.sdk.utils.Handler collectionHandler = toCollectionHandler(handler);
        es.zaltaren.sdk.utils.Handler indoorPoisResponseHandler = new ForwardingHandler(collectionHandler) {
            @Override
            public final void onSuccess(Object object) {
                List list = ZaltarenDataManager.toIndoorPOIs((Collection) object);
                Map<Integer, Object> map = options;
                if (map != null) {
                    SearchOptions searchOptions = new SearchOptions(map);
                    List<ZaltarenSearchManager.KeyValueFilter> customFields = searchOptions.customFields;
                    if (customFields != null && !customFields.isEmpty()) {
                        list = ZaltarenSearchManager.filterCustomFieldsOfPOIs(list, searchOptions.customFields, searchOptions.filterMode);
                    }
                }
                    collectionHandler.onSuccess(list);
                }
            };

        dataService.fetchIndoorPOIsFromBuilding(building.getWrapped().getIdentifier(), indoorPoisResponseHandler);
    }

    /**
     * Passes the whole wrapped Building rather than only its identifier; a null floor collection
     * becomes an empty list.
     */
    @Deprecated
    public final void fetchLevelsForBuilding(ZaltarenBuilding building, final ZaltarenResponseHandler<ZaltarenLevel> handler) {
        dataService.fetchFloorsFromBuilding(
                building.getWrapped(), new es.zaltaren.sdk.utils.Handler() {
                    @Override
                    public final void onFailure(Error error) {
                        handler.onErrorReceived(error.getCode(), null, null, null);
                    }

                    @Override
                    public final void onSuccess(Object object) {
                        Collection<Floor> collection = (Collection<Floor>) object;

                        if (collection != null) {
                            handler.onListReceived(toLevels(collection));
                        } else {
                            handler.onListReceived(new ArrayList());
                        }
                    }
                }
        );
    }

    /**
     * Uses toCollectionHandler as it is, so events are copied into a list without any Zaltaren
     * wrapping.
     */
    @Deprecated
    public final void fetchEventsForBuilding(ZaltarenBuilding building, ZaltarenResponseHandler<ZaltarenEvent> handler) {

        dataService.fetchEventsFromBuilding(
                building.getWrapped().getIdentifier(),
                toCollectionHandler(handler)
        );
    }

    /**
     * Category results are wrapped by toPoiCategories; failures carry only the error code.
     */
    @Deprecated
    public final void fetchPoiCategories(final ZaltarenResponseHandler<ZaltarenPOICategory> zaltarenResponseHandler) {

        dataService.fetchPoiCategories(
                new es.zaltaren.sdk.utils.Handler<Collection<PoiCategory>>() {
                    @Override
                    public final void onFailure(Error error) {
                        zaltarenResponseHandler.onErrorReceived(error.getCode(), null, null, null);
                    }

                    @Override
                    public final void onSuccess(Collection<PoiCategory> poiCategories) {
                        zaltarenResponseHandler.onListReceived(toPoiCategories(poiCategories));
                    }
                }
        );
    }

    /**
     * Icon failures become a ZaltarenDataManagerError built from the error's message, not from its
     * code as in the list fetches.
     */
    @Deprecated
    public final void fetchPoiCategoryIconNormal(ZaltarenPOICategory zaltarenPOICategory, final ZaltarenBitmapResponseCallback callback) {

        dataService.fetchPoiCategoryIconNormal(
                zaltarenPOICategory.getWrapped(),
                new es.zaltaren.sdk.utils.Handler<Bitmap>() {
                    @Override
                    public final void onFailure(Error error) {
                        callback.onError(new ZaltarenDataManagerError(error.getMessage()));
                    }

                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        callback.onSuccess(bitmap);
                    }
                }
        );
    }

    /**
     * Same as fetchPoiCategoryIconNormal, but for the selected-state icon.
     */
    @Deprecated
    public final void fetchPoiCategoryIconSelected(ZaltarenPOICategory zaltarenPOICategory, final ZaltarenBitmapResponseCallback callback) {

        dataService.fetchPoiCategoryIconSelected(
                zaltarenPOICategory.getWrapped(),
                new es.zaltaren.sdk.utils.Handler<Bitmap>() {
                    @Override
                    public final void onFailure(Error error) {
                        callback.onError(new ZaltarenDataManagerError(error.getMessage()));
                    }

                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        callback.onSuccess(bitmap);
                    }
                }
        );
    }

    /**
     * Builds and runs the map request on DataManagerThread. The request is keyed by the floor's
     * map URL and the last term of that URL, and it carries the cache entry held for the floor's
     * building, so map files are tracked per building.
     */
    @Deprecated
    public final void fetchMapForLevel(final ZaltarenLevel level, final ResponseCallback callback) {

        handler.post(
                new Runnable() {
                    @Override
                    public final void run() {
                        NetworkConfiguration requestManager = ZaltarenDataManager.getRequestManager(ZaltarenDataManager.this);
                        Floor floor = level.getWrapped();

                        final ZaltarenDataManager zaltarenDataManager = ZaltarenDataManager.this;

                        // Both outcomes are posted on to the main looper through postError and
                        // postFileResult.
                        final es.zaltaren.sdk.utils.Handler<File> fileHandler = new es.zaltaren.sdk.utils.Handler<File>() {
                            @Override
                            public final void onFailure(Error error) {
                                ZaltarenDataManager.postError(zaltarenDataManager, error, callback);
                            }

                            @Override
                            public final void onSuccess(File file) {
                                ZaltarenDataManager.postFileResult(zaltarenDataManager, file, callback);
                            }
                        };
                        String buildingIdentifier = floor.getBuildingIdentifier();
                        String lastTerm = floor.getMapUrl().getLastTerm();
                        String url = floor.getMapUrl().asStringURL();
                        CacheEntry entryFor = requestManager.cacheIndex.entryFor(buildingIdentifier);
                        ServiceRequest<File> request = new ServiceRequest<>(
                                requestManager.baseUrl,
                                url,
                                lastTerm,
                                entryFor,
                                new FileResponseParser(),
                                "fetchBuildingImageAsFile"
                        );
                        // The executor receives this NetworkConfiguration wrapper around
                        // fileHandler, not fileHandler itself; the wrapper is built with the same
                        // cache entry and last term as the request.
                        NetworkConfiguration$8 cachingHandler = new NetworkConfiguration$8(
                                requestManager,
                                fileHandler,
                                entryFor,
                                fileHandler,
                                lastTerm
                        );
                        // A fresh default RequestOptions is built for each map request, and the
                        // executor reports on requestManager's executorHandler.
                        requestManager.requestExecutor.execute(
                                new RequestOptions().build(),
                                cachingHandler,
                                request,
                                null,
                                requestManager.executorHandler
                        );
                    }
                }
        );

    }


    /**
     * Forwards the route calculator that the data service builds; failures carry only the error
     * code.
     */
    @Deprecated
    public final void fetchRouteCalculatorForBuilding(ZaltarenBuilding building, final ZaltarenRouteCalculatorResponseHandler iRouteCalculatorResponseHandler) {

        dataService.fetchRouteCalculator(
                building.getWrapped(),
                new es.zaltaren.sdk.utils.Handler<ZaltarenRouteCalculator>() {
                    @Override
                    public final void onFailure(Error error) {
                        iRouteCalculatorResponseHandler.onErrorReceived(error.getCode(), null, null, null);
                    }

                    @Override
                    public final void onSuccess(ZaltarenRouteCalculator zaltarenRouteCalculator) {
                        iRouteCalculatorResponseHandler.onRouteCalculatorReceived(zaltarenRouteCalculator);
                    }
                }
        );
    }

    /**
     * Builds one Hashtable with the keys levels, pois, events, outdoorPOIs and routeCalculator.
     * Events are stored as returned, while the others are wrapped in Zaltaren types. Hashtable
     * rejects null values, so each getter used here must return non-null.
     */
    @Deprecated
    public final void fetchBuildingInfo(final ZaltarenBuilding building, final ZaltarenBuildingInfoCallback zaltarenBuildingInfoCallback) {
        dataService.fetchBuildingInfo(
            building.getWrapped().getIdentifier(),
                new RequestOptions(), new es.zaltaren.sdk.utils.Handler<BuildingInfo>() {

                @Override
                public final void onFailure(Error error) {
                    zaltarenBuildingInfoCallback.onError(error.getCode(), null, null, null);
                }

                @Override
                public final void onSuccess(BuildingInfo buildingInfo) {
                    BuildingInfo buildingInfo2 = buildingInfo;

                    Hashtable hashtable = new Hashtable();
                    hashtable.put(
                                "levels",
                                toLevels(buildingInfo2.getFloors())
                    );
                    hashtable.put(
                                "pois",
                                toIndoorPOIs(buildingInfo2.getIndoorPOIs())
                    );
                    hashtable.put("events", buildingInfo2.getEvents());
                    hashtable.put(
                                "outdoorPOIs",
                                toOutdoorPOIs(buildingInfo2.getOutdoorPOIs())
                    );
                    // The route calculator is built from the building, its floors and the graph
                    // field of the building info.
                    hashtable.put(
                                "routeCalculator",
                                new ZaltarenRouteCalculator(buildingInfo2.getBuilding(), buildingInfo2.getFloors(), buildingInfo2.graph)
                    );

                    zaltarenBuildingInfoCallback.onSuccess(hashtable);
                    }
                }
        );
    }

    /**
     * A null building collection becomes an empty list here; a non-null result is wrapped and then
     * copied once more by collectionHandler.
     */
    @Deprecated
    public final void fetchBuildings(final ZaltarenResponseHandler<ZaltarenBuilding> zaltarenResponseHandler) {
        final es.zaltaren.sdk.utils.Handler collectionHandler = toCollectionHandler(zaltarenResponseHandler);
        dataService.fetchBuildings(
            new ForwardingHandler(collectionHandler) {
                @Override
                public final void onSuccess(Object object) {
                    List list;
                    Collection<Building> collection2 = (Collection<Building>) object;
                    if (collection2 == null) {
                        collectionHandler.onSuccess(new ArrayList());
                        return;
                    }
                    list = toBuildings(collection2);
                    collectionHandler.onSuccess(list);
                }
        });
    }

    /**
     * Delegates to the injected Configuration; this setter and the two getters below need
     * injectDependencies to have run first.
     */
    @Deprecated
    public final void setCacheMaxAge(int maxAge, TimeUnit timeUnit) {
        configuration.setCacheMaxAge(maxAge, timeUnit);
    }

    @Deprecated
    public final long getCacheMaxAge() {
        return configuration.getCacheMaxAge();
    }

    @Deprecated
    public final String getDashboardUrl() {
        return configuration.getDashboardURL();
    }

    /**
     * Entry point for model downloads. A model whose identifier is "-1" is rejected at once with
     * NOT_CALIBRATED and is never queued. Otherwise the task is appended, onAddedToQueue fires,
     * and processQueue starts it only if no task is running. For example, two calls in a row start
     * the first task and leave the second at index 1 until the first finishes.
     */
    public final void retrieveModelForBuilding(BuildingModel buildingModel, boolean extractAPs, ModelDownloadOptions modelDownloadOptions, ZaltarenModelTask.ModelOfBuildingTaskCallback modelOfBuildingTaskCallback) {
        ZaltarenModelTask task = new ZaltarenModelTask(buildingModel, modelDownloadOptions, modelOfBuildingTaskCallback, extractAPs);
        if (!"-1".equals(buildingModel.identifier)) {
            taskQueue.add(task);
            task.getCallback().onAddedToQueue(task.getBuildingModel().buildingId);
            processQueue();
            return;
        }
        DebugLog.log("8005 - buildingModel has empty identifier", "time_measurement");
        modelOfBuildingTaskCallback.onError(buildingModel.buildingId, ZaltarenModelTask.ModelOfBuildingTaskCallback.ErrorType.NOT_CALIBRATED);
    }

    /**
     * Does nothing; setup happens through injectDependencies.
     */
    @Deprecated
    public final synchronized void initialize(Context context) {

    }

    /**
     * Delegates to initialize(Context) with the application context, which does nothing.
     */
    @Deprecated
    public final synchronized void initialize(Context context, String arg1) {
        initialize(context.getApplicationContext());

    }

    /**
     * Reads the integer-keyed options map of the filtered POI fetches: key 0 is FORCE_DOWNLOAD, 1
     * is CUSTOM_FIELDS_FILTER and 2 is CUSTOM_FIELDS_FILTER_MODE, as the error messages name them.
     */
    public final class SearchOptions {
        public boolean forceDownload;
        public List<ZaltarenSearchManager.KeyValueFilter> customFields;
        public ZaltarenSearchManager.FilterMode filterMode;

        /**
         * Absent keys keep the defaults false, an empty list and DEFAULT_MODE; a value of the
         * wrong type raises IllegalArgumentException naming the option. A present key mapped to
         * null leaves customFields null, which the callers check before filtering.
         */
        public SearchOptions(Map<Integer, Object> options) {
            forceDownload = false;
            customFields = new ArrayList();
            filterMode = ZaltarenSearchManager.DEFAULT_MODE;
            if (options.containsKey(0)) {
                try {
                    forceDownload = (Boolean) options.get(0);
                } catch (ClassCastException e) {
                    throw new IllegalArgumentException("The FORCE_DOWNLOAD option value must be a boolean");
                }
            }
            if (options.containsKey(1)) {
                try {
                    // The cast checks only for List, not the element type, so elements of another
                    // type pass here unchecked.
                    customFields = (List) options.get(1);
                } catch (ClassCastException e) {
                    throw new IllegalArgumentException("The CUSTOM_FIELDS_FILTER option value must be a List<ZaltarenSearchManager.KeyValueFilter>");
                }
            }
            if (options.containsKey(2)) {
                try {
                    filterMode = (ZaltarenSearchManager.FilterMode) options.get(2);
                } catch (ClassCastException e) {
                    throw new IllegalArgumentException("The CUSTOM_FIELDS_FILTER_MODE option value must be a ZaltarenSearchManager.FilterMode");
                }
            }
        }
    }
}
