package com.ellerel.aeonmall.xapp.models;

/**
 * Class for shop category item.
 */
public class CategoryItem {

    /**
     * Row kinds for a category list. The constructor does not check that type is one of these.
     */
    public static final int TYPE_HEADER_ITEM = 0;
    public static final int TYPE_MAIN_ITEM = 1;
    public static final int TYPE_SUB_ITEM = 2;

    /**
     * The constructor always overwrites these initial values. An icon id of -1 means no icon.
     */
    private int mType = TYPE_MAIN_ITEM;
    private int mIconId = -1;
    private int mId;
    private String mTitle;

    /**
     * Creates CategoryItem object with given parameters.
     * @param type Category type (TYPE_HEADER_ITEM, TYPE_MAIN_ITEM or TYPE_SUB_ITEM)
     * @param id Category ID
     * @param title Category label
     * @param iconId Icon resource ID or -1
     */
    public CategoryItem(int type, int id, String title, int iconId) {
        mType = type;
        mId = id;
        mTitle = title;
        mIconId = iconId;
    }

    public int getIconId() {
        return mIconId;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }
}
