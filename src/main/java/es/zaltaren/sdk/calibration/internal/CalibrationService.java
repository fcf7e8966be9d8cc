/*
 * Turns start and stop calls into commands that run on the IntentService worker thread against a
 * CalibrationController taken from DebugSettings. The static entry points first set up the shared
 * CalibrationRecorder singleton on the caller's thread. They then queue an intent whose integer
 * "command" extra is 1 for start or 2 for stop, and onHandleIntent reads that extra and drives the
 * controller. IntentService handles intents one at a time, in the order they were queued.
 */
package es.zaltaren.sdk.calibration.internal;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import es.zaltaren.sdk.calibration.CalibrationRequest;
import es.zaltaren.sdk.internal.DebugSettings;
import es.zaltaren.sdk.location.internal.calibration.CalibrationController;
import es.zaltaren.sdk.location.internal.calibration.recording.CalibrationRecorder;
import es.zaltaren.sdk.location.internal.calibration.recording.CalibrationStore;
import es.zaltaren.sdk.location.internal.utils.ContextUtils;

/**
 * Service that starts and stops the recording of calibrations.
 */
public class CalibrationService extends IntentService {
    private static final String TAG = CalibrationService.class.getSimpleName();
    private CalibrationController calibrationController;

    public CalibrationService() {
        super("CalibrationService");
        calibrationController = DebugSettings.getCalibrationController();
    }

    private static Intent createCommandIntent(Context context, int command) {
        Intent intent = new Intent(context, CalibrationService.class);
        intent.putExtra("command", command);
        return intent;
    }

    /**
     * Stops the calibration recording.
     */
    public static void stopCalibration(Context context) {
        // The recorder is told to stop here, on the caller's thread, before the stop command
        // reaches the controller.
        CalibrationRecorder.getInstance().stopRecording();
        // Command 2: stop calibration
        context.startService(createCommandIntent(context, 2));
    }

    /**
     * Copies the Wi-Fi and BLE flags into the recorder and marks it unpaused and calibrating
     * before the start command is queued; a null request throws NullPointerException before any
     * intent is sent.
     */
    public static void startCalibration(Context context, CalibrationRequest calibrationRequest){
        boolean recordWifi = calibrationRequest.isRecordWifi();
        boolean recordBle = calibrationRequest.isRecordBle();
        CalibrationRecorder.getInstance().setRecordWifi(recordWifi);
        CalibrationRecorder.getInstance().setRecordBle(recordBle);
        CalibrationRecorder.getInstance().setPaused(false);
        CalibrationRecorder.getInstance().setCalibrating(true);
        // Command 1: start calibration
        context.startService(createCommandIntent(context, 1));
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent, or one without the extra, leaves command at 0, which falls to the default
        // branch and does nothing.
        int command = 0;
        if (intent != null) command = intent.getIntExtra("command", 0);
        switch (command) {
            case 1:
                // A start while the controller is already STARTED is ignored; otherwise it is
                // reset with stop and the device info is stored before start runs.
                if (!calibrationController.state.equals(CalibrationController.State.STARTED)) {
                    calibrationController.stop();
                    CalibrationStore.deviceInfo = ContextUtils.getDeviceInfo(this);
                    calibrationController.start();
                }
                break;
            case 2:
                // An IllegalStateException is printed and swallowed, so finish is skipped when
                // stop throws.
                try {
                    calibrationController.stop();
                    calibrationController.finish();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
