package com.ellerel.aeonmall.xapp.models;

import i9.h_2;
import i9.v_2;

import j9.b_2;

/**
 * Data model for API error data.
 */
public class ApiErrorData {

    private static final String EM_SOLD_OUT = "SOLD_OUT";

    @b_2("error_message") private String mErrorMessage;

    /**
     * ApiErrorData constructor for unmarshalling by json-mapper.
     */
    public ApiErrorData() {}

    /**
     * True if this represents SOLD-OUT error.
     * @param data error data object (null allowed)
     * @return true if it's SOLD-OUT error
     */
    public static boolean isSoldOut(ApiErrorData data) {
        // A null object or a null message gives false, because the constant is the receiver of
        // equals.
        return data != null && EM_SOLD_OUT.equals(data.mErrorMessage);
    }

    /**
     * Parses the error response string.
     * @param contents error response string
     * @return parsed error data object
     */
    public static ApiErrorData parse(String contents) {
        // Null or empty input returns null without calling the parser.
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        // A v_2 thrown while parsing also yields null, so callers get the same null for no content
        // and for unreadable content.
        try {
            return new h_2().b(contents, ApiErrorData.class);

        } catch (v_2 ignore) {
            return null;
        }
    }
}
