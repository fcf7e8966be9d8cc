package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Data model for bz-ticket facility data.
 */
public class BzFacilityData {

    @SerializedName("id") private String mId;
    @SerializedName("name") private String mName;

    /**
     * BzFacilityData constructor for unmarshalling by json-mapper.
     */
    public BzFacilityData() {}

    /**
     * Wraps a response holding one facility under the facility key.
     */
    public static class ResponseData {
        private BzFacilityData facility;
    }
}
