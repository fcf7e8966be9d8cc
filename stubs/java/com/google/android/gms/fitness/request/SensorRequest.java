// Stand-in for Google Fit's SensorRequest (play-services-fitness, not served by the registry).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class SensorRequest {
    private SensorRequest() {
    }

    public static final class Builder {
        private DataType dataType;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        /**
         * The rate is dropped, while Google Fit's request keeps it.
         */
        public Builder setSamplingRate(long interval, TimeUnit unit) {
            return this;
        }

        public SensorRequest build() {
            if (dataType == null) throw new IllegalStateException("the sensor request needs a data type");
            return new SensorRequest();
        }
    }
}
