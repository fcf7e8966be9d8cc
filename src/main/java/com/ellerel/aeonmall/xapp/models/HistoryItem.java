/*
 * Holds one row of a history list: a type code, a date text and an optional value string.
 */
package com.ellerel.aeonmall.xapp.models;

/**
 * 抽選履歴クラスファイル
 */
public class HistoryItem {
    // region Constants, Variables
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_TICKET_HISTORY_GOLD = 1;
    public static final int TYPE_TICKET_HISTORY_SILVER = 2;
    public static final int TYPE_PRIZE_HISTORY_WIN = 3;
    public static final int TYPE_PRIZE_HISTORY_LOOSE = 4;
    public static final int TYPE_PRIZE_HISTORY_ERROR = 5;
    /**
     * One more than the highest type code, which equals the count of the six TYPE_ constants 0 to
     * 5.
     */
    public static final int COUNT_ITEM_TYPES = 6;

    private int mType;
    private String mDate;
    private String mValue;
    // endregion

    // region API
    public HistoryItem(int pType, String pTitle, String pValue) {
        // The second argument is stored as the date that getDate returns. No check is made that
        // the type is one of the constants.
        mType = pType;
        mDate = pTitle;
        mValue = pValue;
    }

    /**
     * The value stays null in this form, so getValue returns null.
     */
    public HistoryItem(int pType, String pTitle) {
        mType = pType;
        mDate = pTitle;
        mValue = null;
    }

    public String getDate() {
        return mDate;
    }

    public int getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }
    // endregion
}
