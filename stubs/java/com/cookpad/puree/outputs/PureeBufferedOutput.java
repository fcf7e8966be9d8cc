// Stand-in for the Puree log library (com.cookpad.puree), which no reachable registry serves:
// only the members the point-card client calls. Keeps filtered logs in the storage and, one flush
// interval after a log arrives, emits them in batches of logsPerRequest. A batch that fails is
// sent again after a doubled interval, up to maxRetryCount times; then it waits in the storage
// for the next log.
package com.cookpad.puree.outputs;

import com.cookpad.puree.async.AsyncResult;
import com.cookpad.puree.storage.PureeSQLiteStorage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class PureeBufferedOutput extends PureeOutput {
    private PureeSQLiteStorage storage;
    private ScheduledExecutorService executor;
    private OutputConfiguration conf;
    private ScheduledFuture<?> pending;
    private int retryCount;

    public abstract String type();

    public OutputConfiguration configure(OutputConfiguration conf) {
        return conf;
    }

    public abstract void emit(JsonArray logs, AsyncResult result);

    @Override
    public void initialize(PureeSQLiteStorage storage, ScheduledExecutorService executor) {
        this.storage = storage;
        this.executor = executor;
        OutputConfiguration configured = configure(new OutputConfiguration());
        this.conf = configured != null ? configured : new OutputConfiguration();
    }

    @Override
    public void receive(JsonObject log) {
        JsonObject filtered = applyFilters(log);
        if (filtered == null) {
            return;
        }
        storage.insert(type(), filtered.toString());
        synchronized (this) {
            if (pending == null) {
                retryCount = 0;
                schedule(conf.getFlushIntervalMillis());
            }
        }
    }

    private void schedule(long delayMillis) {
        pending = executor.schedule(this::flush, delayMillis, TimeUnit.MILLISECONDS);
    }

    private void flush() {
        final List<PureeSQLiteStorage.Record> records = storage.select(type(), conf.getLogsPerRequest());
        if (records.isEmpty()) {
            synchronized (this) {
                pending = null;
            }
            return;
        }
        JsonArray logs = new JsonArray();
        for (PureeSQLiteStorage.Record record : records) {
            logs.add(JsonParser.parseString(record.log));
        }
        emit(logs, new AsyncResult() {
            @Override
            public void success() {
                storage.delete(records);
                synchronized (PureeBufferedOutput.this) {
                    retryCount = 0;
                    schedule(0);
                }
            }

            @Override
            public void fail() {
                synchronized (PureeBufferedOutput.this) {
                    if (retryCount < conf.getMaxRetryCount()) {
                        retryCount++;
                        schedule((long) conf.getFlushIntervalMillis() << retryCount);
                    } else {
                        pending = null;
                    }
                }
            }
        });
    }
}
