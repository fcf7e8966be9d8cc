// Stand-in for Google Fit's Bucket (play-services-fitness, not served by the registry): the
// aggregate of one time slice of a history read.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Bucket {
    private final long start;
    private final long end;
    private final DataSet dataSet;

    public Bucket(long startMillis, long endMillis, DataPoint total) {
        this.start = startMillis;
        this.end = endMillis;
        List<DataPoint> points = new ArrayList<>();
        if (total != null) points.add(total);
        this.dataSet = new DataSet(points);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(start, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(end, TimeUnit.MILLISECONDS);
    }

    public DataSet getDataSet(DataType dataType) {
        return dataSet;
    }
}
