/*
 * Gson model of an image record. It exposes a URL and a name through the MemoryCache interface it
 * implements, and is Serializable so it can travel inside the other models.
 */
package com.ellerel.aeonmall.xapp.models;

import cache.MemoryCache;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 画像データモデルクラスファイル
 */
public class ImageData implements MemoryCache, Serializable {
    // region Constants, Variables
    @SerializedName("id")
    private int mId;

    @SerializedName("key")
    private String mKey;

    @SerializedName("name")
    private String mName;

    @SerializedName("filename")
    private String mFilename;

    @SerializedName("content_type")
    private String mContentType;

    @SerializedName("size")
    private int mSize;

    @SerializedName("image_type")
    private String mType;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("image_url")
    private String mImageUrl;
    // endregion

    // region API
    @Override
    public String getUrl() {
        // Prefers the url key and falls back to image_url only when url is absent or null. This
        // lets one class serve records that use either key.
        return mUrl == null ? mImageUrl : mUrl;
    }

    @Override
    public String getName() {
        return mName;
    }
    // endregion
}
