package com.ellerel.aeonmall.xapp.models;

import j9.b_2;

/**
 * Data model for bz-ticket facility data.
 */
public class BzFacilityData {

    @b_2("id") private String mId;
    @b_2("name") private String mName;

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
