/*
 * Parses a JSON object whose data key holds an array of id/name pairs into IdNameData objects. The
 * ResponseDataArray wrapper exists only to match that outer object.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * IDと名称を持つリスト系機能用アイテムクラスファイル
 */
public class IdNameData implements Serializable {
    // region Constants, Variables
    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;
    // endregion

    // region API
    public static IdNameData[] fromJson(String pJson) {
        // Null input, empty input and malformed JSON all give null. A response with no data key
        // also ends as null from getData.
        if (pJson != null && !pJson.isEmpty()) {
            try {
                Gson gs = new Gson();
                ResponseDataArray data = gs.fromJson(pJson, ResponseDataArray.class);
                return ResponseDataArray.getData(data);
            } catch (JsonSyntaxException ignored) {}
        }
        return null;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
    // endregion

    // region Response Type
    public static class ResponseDataArray {
        /**
         * Has no SerializedName, so Gson matches the literal key data.
         */
        private IdNameData[] data;

        public static IdNameData[] getData(ResponseDataArray pWrapper) {
            return pWrapper.data;
        }
    }
    // endregion
}
