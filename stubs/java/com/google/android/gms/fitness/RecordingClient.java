// Stand-in for Google Fit's RecordingClient (play-services-fitness, not served by the registry):
// a subscription always succeeds, since the stand-in records every step it is given.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecordingClient {
    public Task<Void> subscribe(DataType dataType) {
        return Tasks.forResult(null);
    }
}
