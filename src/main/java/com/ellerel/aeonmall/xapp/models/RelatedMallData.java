/*
 * Entry for a related mall or app. Gson can fill the name, title and Android link from JSON. The
 * constructor instead builds one from a MallData, copying its id, brand and name and leaving the
 * link null.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelatedMallData implements Serializable {

    @SerializedName("app_name")
    private String mName;
    @SerializedName("text")
    private String mTitle;
    @SerializedName("url_android")
    private String mUrl;

    private int mMallId = 0;

    /**
     * A null mall leaves every field unset, so the mall id stays 0.
     */
    public RelatedMallData(MallData mall) {
        if (mall != null) {
            mMallId = mall.getId();
            mTitle = mall.getMallBrand();
            mName = mall.getMallName();
            mUrl = null;
        }
    }

    public int getMallId() {
        return mMallId;
    }

    public String getName() {
        return mName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }
}
