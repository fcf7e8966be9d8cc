/*
 * Request body for a rally post: a mall id, and a time given in epoch milliseconds that is stored
 * as the string DateUtils.formatIsoDate makes of it.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import app.util.DateUtils;

public class QrRallyPostData implements Serializable {

    @SerializedName("mall_id")
    private int mMallId;
    @SerializedName("datetime")
    private String mDateTime;

    public QrRallyPostData(int mallId, long timeStamp) {
        mMallId = mallId;
        mDateTime = DateUtils.formatIsoDate(new Date(timeStamp));
    }
}
