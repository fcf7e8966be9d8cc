// Stand-in for the Puree log library (com.cookpad.puree), which no reachable registry serves:
// only the members the point-card client calls. Turns each log into JSON with Gson and hands it
// to the outputs registered for its class.
package com.cookpad.puree;

import com.cookpad.puree.outputs.PureeOutput;
import com.cookpad.puree.storage.PureeSQLiteStorage;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public class PureeLogger {
    private final Map<Class<?>, List<PureeOutput>> sourceOutputMap;
    private final Gson gson;

    public PureeLogger(Map<Class<?>, List<PureeOutput>> sourceOutputMap, Gson gson,
                       PureeSQLiteStorage storage, ScheduledExecutorService executor) {
        this.sourceOutputMap = sourceOutputMap;
        this.gson = gson;
        for (List<PureeOutput> outputs : sourceOutputMap.values()) {
            for (PureeOutput output : outputs) {
                output.initialize(storage, executor);
            }
        }
    }

    public void send(PureeLog log) {
        List<PureeOutput> outputs = sourceOutputMap.get(log.getClass());
        if (outputs == null) {
            return;
        }
        for (PureeOutput output : outputs) {
            output.receive(gson.toJsonTree(log).getAsJsonObject());
        }
    }
}
