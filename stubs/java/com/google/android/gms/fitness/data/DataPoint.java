// Stand-in for Google Fit's DataPoint (play-services-fitness, not served by the registry): one
// step count over a time interval.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final long start;
    private final long end;
    private final int steps;

    public DataPoint(DataType dataType, long startMillis, long endMillis, int steps) {
        this.dataType = dataType;
        this.start = startMillis;
        this.end = endMillis;
        this.steps = steps;
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(start, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(end, TimeUnit.MILLISECONDS);
    }

    /** Step points hold one field, the steps. */
    public Value getValue(Field field) {
        return new Value(steps);
    }
}
