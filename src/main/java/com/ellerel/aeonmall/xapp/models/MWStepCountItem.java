/*
 * Holds one bar of a step graph: start and end times as long values plus a step count.
 */
package com.ellerel.aeonmall.xapp.models;

import java.io.Serializable;
import java.util.Date;

/**
 * グラフ表示用歩数データクラスファイル
 */
public class MWStepCountItem implements Serializable {
    // region Constants, Variables
    private long mStart;
    private long mEnd;
    private int mCount;
    // endregion

    // region API
    public MWStepCountItem(final long pStart, final long pEnd, final int pCount) {
        mStart = pStart;
        mEnd = pEnd;
        mCount = pCount;
    }

    public int getCount() {
        return mCount;
    }

    public long getStart() {
        return mStart;
    }

    public long getEnd() {
        return mEnd;
    }

    /**
     * Reads mStart as milliseconds since the epoch and wraps it in a new Date on each call.
     */
    public Date getStartDate() {
        return new Date(mStart);
    }
	// endregion
}
