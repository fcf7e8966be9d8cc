/*
 * An in-memory row of a poll list. Each item is a title, a result, or a text or image option, and
 * carries the option and question ids, vote count and rate, text and image URL. Every value is
 * fixed at construction except the selection flag, which setSelected changes.
 */
package com.ellerel.aeonmall.xapp.models;

public class PollItem {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_RESULT = 1;
    public static final int TYPE_OPTION_TEXT = 2;
    public static final int TYPE_OPTION_IMAGE = 3;
    /**
     * Equals the number of TYPE_ constants above, which run from 0 to 3; adding a type means
     * raising this count.
     */
    public static final int COUNT_ITEM_TYPES = 4;

    private final int mType;
    private final int mOptionId;
    private final int mQuestionId;
    private final int mPollCount;
    private final float mPollRate;
    private final String mText;
    private final String mImageUrl;
    private boolean mSelected = false;

    public PollItem(final int type, final int optionId, final int questionId, final String text, final String imageUrl, final int pollCount, final float pollRate, boolean isSelected) {
        mType = type;
        mOptionId = optionId;
        mQuestionId = questionId;
        mText = text;
        mImageUrl = imageUrl;
        mPollCount = pollCount;
        mPollRate = pollRate;
        mSelected = isSelected;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getOptionId() {
        return mOptionId;
    }

    public int getPollCount() {
        return mPollCount;
    }

    public float getPollRate() {
        return mPollRate;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public String getText() {
        return mText;
    }

    public int getType() {
        return mType;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
