/*
 * Holds one building-model processing request: the model, network options, a progress callback and
 * whether to extract access points. isValid needs both model and callback, so the shared
 * emptyTask, which has neither, is never valid. The nested enums name the processing stages and
 * error kinds that the callback reports.
 */
package es.zaltaren.sdk.v1;

import es.zaltaren.sdk.configuration.internal.NetworkOptionsBuilder;
import es.zaltaren.sdk.configuration.network.options.NetworkOptions;
import es.zaltaren.sdk.model.location.internal.BuildingModel;

public class ZaltarenModelTask {

    private BuildingModel buildingModel;
    private NetworkOptions options;
    private ModelOfBuildingTaskCallback callback;
    /**
     * Stays false unless the four-argument constructor sets it.
     */
    private boolean extractAPs = false;

    /**
     * One shared instance; the two-argument constructor still gives it default network options.
     */
    private final static ZaltarenModelTask emptyTask = new ZaltarenModelTask(null, null);

    public ZaltarenModelTask(BuildingModel buildingModel, NetworkOptions options, ModelOfBuildingTaskCallback callback,
                          boolean extractAPs) {
        this.buildingModel = buildingModel;
        this.callback = callback;
        this.extractAPs = extractAPs;
        // Options are stored as given, so a null here stays null, unlike the two-argument
        // constructor.
        this.options = options;
    }

    public ZaltarenModelTask(BuildingModel buildingModel, ModelOfBuildingTaskCallback callback) {
        this.buildingModel = buildingModel;
        this.callback = callback;
        // Builds default network options and leaves extractAPs false.
        this.options = new NetworkOptionsBuilder().build();
    }
    
    public static ZaltarenModelTask emptyTask(){
        return emptyTask;
    }

    /**
     * Stages passed to onStep together with a progress percentage.
     */
    public enum ProcessingSteps {
        VALIDATION,
        DOWNLOADING,
        INSTALLING,
        CLEARING
    }

    public BuildingModel getBuildingModel() {
        return buildingModel;
    }

    public ModelOfBuildingTaskCallback getCallback() {
        return callback;
    }

    public boolean isExtractAPs() {
        return extractAPs;
    }

    public boolean isValid() {
        // Options and extractAPs are not checked here.
        return buildingModel != null && callback != null;
    }

    public NetworkOptions getOptions() {
        return options;
    }

    public interface ModelOfBuildingTaskCallback {

        enum ErrorType {
            DOWNLOADING,
            PROCESSING,
            NOT_CALIBRATED
        }

        void onAddedToQueue(String buildingIdentifier);

        void onStarted(String buildingIdentifier);

        void onStep(String buildingIdentifier, ProcessingSteps step, float percentage);

        void onCancel(String buildingIdentifier);

        void onError(String buildingIdentifier, ErrorType errorCode);

        void onFinish(String buildingIdentifier);
    }
}
