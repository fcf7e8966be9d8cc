/*
 * Migration details with a display id and a code, read with Gson from a response's "data" object.
 * parse returns null for empty or malformed JSON. The getters return the raw strings, which are
 * null when the fields are absent.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

public class MigrationData {

    @SerializedName("display_id")   private String  mDisplayId;

    @SerializedName("code")         private String  mCode;


    public static class ResponseData {
        private MigrationData data;

        public static MigrationData getData(ResponseData o) {
            return o.data;
        }
    }

    public static MigrationData parse(String json) {
        if (json.isEmpty()) return null;

        try {
            Gson    gson = new Gson();
            // Malformed JSON raises JsonSyntaxException, which the catch below turns into a null
            // result.
            MigrationData   info = ResponseData.getData(gson.fromJson(json, ResponseData.class));
            return info;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getCode() {
        return mCode;
    }

    public String getDisplayId() {
        return mDisplayId;
    }
}
