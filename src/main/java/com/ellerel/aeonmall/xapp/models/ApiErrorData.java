package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

/**
 * Data model for API error data.
 */
public class ApiErrorData {

    private static final String EM_SOLD_OUT = "SOLD_OUT";

    @SerializedName("error_message") private String mErrorMessage;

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
        // A JsonSyntaxException thrown while parsing also yields null, so callers get the same null for no content
        // and for unreadable content.
        try {
            return new Gson().fromJson(contents, ApiErrorData.class);

        } catch (JsonSyntaxException ignore) {
            return null;
        }
    }
}
