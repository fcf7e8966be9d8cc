/*
 * Holds the token response Gson reads from a migration call; only the access token and uuid have
 * getters, while the token type and expiry are read but never exposed.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

public class MigrationResultData {

    @SerializedName("access_token")
    private String mAccessToken;
    @SerializedName("token_type")
    private String mTokenType;
    @SerializedName("uuid")
    private String mUuid;
    @SerializedName("expires_in")
    private int mExpiresIn;

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getUuid() {
        return mUuid;
    }
}
