// Stand-in for Google Fit's SensorsClient (play-services-fitness, not served by the registry):
// registered listeners hear of each step record as it comes in.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SensorsClient {
    public Task<Void> add(SensorRequest request, OnDataPointListener listener) {
        if (!Fitness.listeners.contains(listener)) Fitness.listeners.add(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> remove(OnDataPointListener listener) {
        return Tasks.forResult(Fitness.listeners.remove(listener));
    }
}
