// Stand-in for Google Fit's HistoryClient (play-services-fitness, not served by the registry):
// sums the recorded steps into the buckets a read asks for.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Sums the records kept by Fitness into each bucket by start time, whatever data type was asked,
 * and returns a finished task, where Google Fit reads its store asynchronously.
 */
public class HistoryClient {
    public Task<DataReadResponse> readData(DataReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long size = request.getBucketDuration(TimeUnit.MILLISECONDS);
        List<Bucket> buckets = new ArrayList<>();
        for (long from = start; from < end; from += size) {
            long to = Math.min(from + size, end);
            int steps = 0;
            synchronized (Fitness.records) {
                for (DataPoint point : Fitness.records) {
                    long t = point.getStartTime(TimeUnit.MILLISECONDS);
                    if (t >= from && t < to) steps += point.getValue(null).asInt();
                }
            }
            buckets.add(new Bucket(from, to, steps > 0 ? new DataPoint(from, steps) : null));
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }
}
