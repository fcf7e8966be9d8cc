/*
 * Holds one row of an information list: a type code with a title and an optional description.
 */
package com.ellerel.aeonmall.xapp.models;

/**
 * お知らせ画面用アイテムクラスファイル
 */
public class InformationItem {
    // region Constants, Variables
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_NOTE = 1;
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_DETAIL_IMAGE = 3;
    /**
     * One more than the highest type code, which equals the four TYPE_ constants.
     */
    public static final int COUNT_ITEM_TYPES = 4;
    private int mType;
    private String mTitle;
    private String mDescription;
    private String mImageUrl;
    // endregion

    // region API
    public InformationItem(int pType, String pTitle, String pDescription) {
        // The type should be one of the TYPE_ constants. Nothing checks this.
        mType = pType;
        mTitle = pTitle;
        mDescription = pDescription;
    }

    /**
     * The description stays null in this form.
     */
    public InformationItem(int pType, String pTitle) {
        mType = pType;
        mTitle = pTitle;
        mDescription = null;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }
    // endregion
}
