package com.ellerel.aeonmall.xapp.models;

import i9.h_2;
import i9.v_2;

import j9.b_2;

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

    @b_2("server_display_id")
    private String mDisplayId;

    /**
     * Returns just the server_display_id string. Null, empty or failing input (v_2) gives null.
     */
    public static String parseDisplayId(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                DisplayIdData data = new h_2().b(json, DisplayIdData.class);
                return data.mDisplayId;
            } catch (v_2 e) {
                // Nothing to do.
            }
        }
        return null;
    }

}
