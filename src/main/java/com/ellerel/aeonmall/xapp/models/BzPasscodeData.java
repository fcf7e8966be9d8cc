package com.ellerel.aeonmall.xapp.models;

import j9.b_2;

/**
 * Data model for bz-ticket id-passcode data.
 */
public class BzPasscodeData {

    @b_2("id") private String mId;
    @b_2("passcode") private String mPasscode;
    /**
     * Validity bounds stay raw strings; nothing here parses them.
     */
    @b_2("valid_from") private String mValidFrom;
    @b_2("valid_to") private String mValidTo;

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
