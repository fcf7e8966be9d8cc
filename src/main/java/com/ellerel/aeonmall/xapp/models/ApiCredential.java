package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Data model for the Credential API.
 */
public class ApiCredential {

    /**
     * Stays null if the mapper never sets it. Only this field has a getter.
     */
    @SerializedName("access_token") private String mAccessToken;
    @SerializedName("token_type") private String mTokenType;
    @SerializedName("expires_in") private int mExpireIn;

    /**
     * ApiCredential constructor for unmarshalling by json-mapper.
     */
    public ApiCredential() {}

    /**
     * Returns access token value.
     * @return access token
     */
    public String getAccessToken() {
        return mAccessToken;
    }
}
