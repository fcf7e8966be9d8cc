/*
 * Request body that pairs a partition key with step records, which Gson writes as "partition-key"
 * and "records". It has no getters, and its content is set through the constructor.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MWUpdateData implements Serializable {

    @SerializedName("partition-key")    private String      mPartitionKey;

    @SerializedName("records")          private MWStepData[]   mRecords;


    public MWUpdateData(MWStepData[] records, String partitionKey) {
        mRecords       = records;
        mPartitionKey = partitionKey;
    }
}
