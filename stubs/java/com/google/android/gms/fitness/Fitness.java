// Stand-in for Google Fit's Fitness entry point (play-services-fitness, not served by the
// registry). Fit is a device and account service; here it keeps the step records that a run
// hands to recordSteps, as the phone's step sensor would, and its clients read them back.
package com.google.android.gms.fitness;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.request.OnDataPointListener;

import java.util.ArrayList;
import java.util.List;

public class Fitness {
    static final List<DataPoint> records = new ArrayList<>();
    static final List<OnDataPointListener> listeners = new ArrayList<>();

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }

    public static SensorsClient getSensorsClient(Context context, GoogleSignInAccount account) {
        return new SensorsClient();
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    /** The step sensor's input: steps walked between two times (epoch ms); live listeners hear of them. */
    public static void recordSteps(long startMillis, long endMillis, int steps) {
        final DataPoint point = new DataPoint(startMillis, steps);
        synchronized (records) {
            records.add(point);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnDataPointListener listener : new ArrayList<>(listeners)) listener.onDataPoint(point);
        });
    }
}
