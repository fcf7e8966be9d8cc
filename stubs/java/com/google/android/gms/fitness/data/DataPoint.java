// Stand-in for Google Fit's DataPoint (play-services-fitness, not served by the registry): one
// step count and when it began.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final long start;
    private final int steps;

    public DataPoint(long startMillis, int steps) {
        this.start = startMillis;
        this.steps = steps;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(start, TimeUnit.MILLISECONDS);
    }

    /** Step points hold one field, the steps. */
    public Value getValue(Field field) {
        return new Value(steps);
    }
}
