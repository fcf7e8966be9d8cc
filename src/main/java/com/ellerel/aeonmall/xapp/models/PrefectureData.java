/*
 * Gson-mapped prefecture with an id and a name; only the name is read, by ProfileData's
 * getPrefectureName.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrefectureData implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;

    public String getName() {
        return mName;
    }
}
