package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Json objects.
 *
 * <p>
 * {
 *   "server_display_id": "ACN08762"
 * }
 *
 * </p>
 *
 */
public class DisplayIdData
        implements Serializable {

    @SerializedName("server_display_id")
    private String mDisplayId;

    /**
     * Returns just the server_display_id string. Null, empty or failing input (JsonSyntaxException) gives null.
     */
    public static String parseDisplayId(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                DisplayIdData data = new Gson().fromJson(json, DisplayIdData.class);
                return data.mDisplayId;
            } catch (JsonSyntaxException e) {
                // Nothing to do.
            }
        }
        return null;
    }

}
