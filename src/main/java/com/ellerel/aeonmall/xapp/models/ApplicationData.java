/*
 * Holds one application entry as Gson fills it from JSON through the no-argument constructor. It
 * carries an ID, new, pin and group badge flags that start as false, a title, large and small
 * image URLs, an install URL and a launch URL.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Data model for application data.
 */
public class ApplicationData {

    @SerializedName("id") private String mId;
    @SerializedName("badge_new") private boolean mBadgeNew = false;
    @SerializedName("badge_pin") private boolean mBadgePin = false;
    @SerializedName("badge_group") private boolean mBadgeGroup = false;
    @SerializedName("title") private String mTitle;
    @SerializedName("url_image") private String mImageUrl;
    @SerializedName("url_image_small") private String mThumbnailUrl;
    @SerializedName("url_install") private String mInstallUrl;
    @SerializedName("url_app") private String mLaunchUrl;

    /**
     * ApplicationData constructor for unmarshalling by json-mapper.
     */
    public ApplicationData() {}
}
