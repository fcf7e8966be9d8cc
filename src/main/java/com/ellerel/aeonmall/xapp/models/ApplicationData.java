package com.ellerel.aeonmall.xapp.models;

import j9.b_2;

/**
 * Data model for application data.
 */
public class ApplicationData {

    @b_2("id") private String mId;
    /**
     * An explicit false equals the Java default, so a missing key leaves the badge off.
     */
    @b_2("badge_new") private boolean mBadgeNew = false;
    @b_2("badge_pin") private boolean mBadgePin = false;
    @b_2("badge_group") private boolean mBadgeGroup = false;
    @b_2("title") private String mTitle;
    @b_2("url_image") private String mImageUrl;
    /**
     * The small variant of url_image, held as a separate key.
     */
    @b_2("url_image_small") private String mThumbnailUrl;
    @b_2("url_install") private String mInstallUrl;
    @b_2("url_app") private String mLaunchUrl;

    /**
     * ApplicationData constructor for unmarshalling by json-mapper.
     */
    public ApplicationData() {}
}
