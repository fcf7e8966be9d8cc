// Stand-in for the Puree log library (com.cookpad.puree), which no reachable registry serves:
// only the members the point-card client calls. Where logs go, after its filters.
package com.cookpad.puree.outputs;

import com.cookpad.puree.PureeFilter;
import com.cookpad.puree.storage.PureeSQLiteStorage;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public abstract class PureeOutput {
    private final List<PureeFilter> filters = new ArrayList<>();

    public PureeOutput withFilters(Collection<PureeFilter> filters) {
        this.filters.addAll(filters);
        return this;
    }

    public List<PureeFilter> getFilters() {
        return filters;
    }

    public void initialize(PureeSQLiteStorage storage, ScheduledExecutorService executor) {
    }

    /** Runs the filters in order; null once one of them drops the log. */
    protected JsonObject applyFilters(JsonObject log) {
        for (PureeFilter filter : filters) {
            if (log == null) {
                return null;
            }
            log = filter.apply(log);
        }
        return log;
    }

    public abstract void receive(JsonObject log);
}
