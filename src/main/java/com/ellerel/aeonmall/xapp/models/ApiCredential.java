package com.ellerel.aeonmall.xapp.models;

import j9.b_2;

/**
 * Data model for the Credential API.
 */
public class ApiCredential {

    /**
     * Stays null if the mapper never sets it. Only this field has a getter.
     */
    @b_2("access_token") private String mAccessToken;
    @b_2("token_type") private String mTokenType;
    @b_2("expires_in") private int mExpireIn;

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
