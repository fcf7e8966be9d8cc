/*
 * A Gson-mapped record of id, number, value and text that is Serializable; only the number string
 * and the integer value can be read.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MiscData implements Serializable {

    @SerializedName("id")
    private String mId;
    @SerializedName("number")
    private String mNumber;
    @SerializedName("value")
    private int mValue;
    @SerializedName("text")
    private String mText;

    public String getNumber() {
        return mNumber;
    }

    public int getValue() {
        return mValue;
    }
}
