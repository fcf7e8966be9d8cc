// Stand-in for Google Fit's DataReadRequest (play-services-fitness, not served by the registry):
// an aggregated read over a time range in buckets of a fixed length.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/**
 * Keeps only the time range and bucket length, in milliseconds.
 */
public final class DataReadRequest {
    private final long start;
    private final long end;
    private final long bucket;

    private DataReadRequest(Builder builder) {
        start = builder.start;
        end = builder.end;
        bucket = builder.bucket;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(start, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(end, TimeUnit.MILLISECONDS);
    }

    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucket, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private long start;
        private long end;
        private long bucket;

        /**
         * The data type is dropped, so build never checks that one was asked for, unlike Google
         * Fit's builder.
         */
        public Builder aggregate(DataType dataType) {
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucket = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long startTime, long endTime, TimeUnit unit) {
            start = unit.toMillis(startTime);
            end = unit.toMillis(endTime);
            return this;
        }

        public DataReadRequest build() {
            if (start <= 0 || end <= start) throw new IllegalStateException("the read needs a start time before its end time");
            if (bucket <= 0) throw new IllegalStateException("the read needs a bucket length");
            return new DataReadRequest(this);
        }
    }
}
