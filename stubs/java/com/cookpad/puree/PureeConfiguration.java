// Stand-in for the Puree log library (com.cookpad.puree), which no reachable registry serves:
// only the members the point-card client calls. What a logger is made of.
package com.cookpad.puree;

import android.content.Context;

import com.cookpad.puree.outputs.PureeOutput;
import com.cookpad.puree.storage.PureeSQLiteStorage;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public class PureeConfiguration {
    private final Gson gson;
    private final Map<Class<?>, List<PureeOutput>> sourceOutputMap;
    private final PureeSQLiteStorage storage;
    private final ScheduledExecutorService executor;

    public PureeConfiguration(Context context, Gson gson, Map<Class<?>, List<PureeOutput>> sourceOutputMap,
                              PureeSQLiteStorage storage, ScheduledExecutorService executor) {
        this.gson = gson;
        this.sourceOutputMap = sourceOutputMap;
        this.storage = storage;
        this.executor = executor;
    }

    public Gson getGson() {
        return gson;
    }

    public Map<Class<?>, List<PureeOutput>> getSourceOutputMap() {
        return sourceOutputMap;
    }

    public PureeSQLiteStorage getStorage() {
        return storage;
    }

    public ScheduledExecutorService getExecutor() {
        return executor;
    }
}
