package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Data model for bz-ticket id-passcode data.
 */
public class BzPasscodeData {

    @SerializedName("id") private String mId;
    @SerializedName("passcode") private String mPasscode;
    /**
     * Validity bounds stay raw strings; nothing here parses them.
     */
    @SerializedName("valid_from") private String mValidFrom;
    @SerializedName("valid_to") private String mValidTo;

    /**
     * BzPasscodeData constructor for unmarshalling by json-mapper.
     */
    public BzPasscodeData() {}

    /**
     * Wraps a response that lists passcodes under the passcodes key.
     */
    public static class ResponseData {
        private BzPasscodeData[] passcodes;
    }
}
