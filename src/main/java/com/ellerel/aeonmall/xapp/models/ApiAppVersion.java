package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Data model for the AppVersion API.
 */
public class ApiAppVersion {

    /**
     * Set through the annotated keys. The no-arg constructor leaves them at Java defaults: 0, null
     * and false.
     */
    @SerializedName("version_code") private int mVersionCode;
    @SerializedName("version_name") private String mVersionName;
    @SerializedName("forced") private boolean mForced;

    /**
     * ApiAppVersion constructor for unmarshalling by json-mapper.
     */
    public ApiAppVersion() {}

    /**
     * Returns version code value.
     * @return version code
     */
    public int getVersionCode() {
        return mVersionCode;
    }

    /**
     * Returns version name string.
     * @return version name
     */
    public String getVersionName() {
        return mVersionName;
    }

    /**
     * Returns whether the update is forced.
     * @return forced update flag
     */
    public boolean isForced() {
        return mForced;
    }
}
