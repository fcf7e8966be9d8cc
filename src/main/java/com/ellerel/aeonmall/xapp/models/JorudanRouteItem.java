/*
 * Builds the rows of a route result list. A row comes from a whole route (a header), from one path
 * segment, or from explicit values; adapters read the public fields directly.
 */
package com.ellerel.aeonmall.xapp.models;

import android.content.Context;

import com.aeonmall.shopping_app.R;

import java.util.Locale;

/**
 * 経路探索画面用アイテムクラスファイル
 */
public class JorudanRouteItem {
    // region Constants, Variables
    public static final int TYPE_CELL_LINE = 0;
    public static final int TYPE_CELL_PLACE = 1;
    public static final int TYPE_CELL_START = 2;
    public static final int TYPE_CELL_GOAL = 3;
    public static final int TYPE_CELL_HEADER = 4;
    public static final int COUNT_OF_TYPES = 5;

    /**
     * A row built from a null path keeps this line type with a null title and zero numbers.
     */
    public int mType = TYPE_CELL_LINE;
    public String mTitle;
    public int mTime;
    public int mDistance;
    public int mCost;
    public int mColor;
    public int mPrevColor;
    // endregion

    public JorudanRouteItem(final int pType, final String pTitle,
                            final int pColor, final int pPrevColor, final int pWaitSeconds) {
        mType = pType;
        mTitle = pTitle;
        // In this form the wait-seconds argument becomes mTime.
        mTime = pWaitSeconds;
        mColor = pColor;
        mPrevColor = pPrevColor;
    }

    public JorudanRouteItem(Context pContext,
                            JorudanRoutesData.JorudanRoute pRoute, int pWaitSeconds) {
        mType = TYPE_CELL_HEADER;
        // The transfer count is the path count minus one, so 3 paths give 2. A route with no paths
        // gives -1.
        mTitle = pContext.getString(R.string.lbl_transit_fmt, pRoute.getPathCount() - 1);
        mTime = pRoute.getTime();
        mDistance = pRoute.getDistance();
        // The wait argument goes into mCost here, not into mTime.
        mCost = pWaitSeconds;
    }

    public JorudanRouteItem(final JorudanRoutesData.JorudanPath pPath) {
        if (pPath == null) {
            return;
        }
        mTitle = pPath.getRosen();
        final int distance = pPath.getDistance();
        if (pPath.isWalking() && 0 < distance) {
            // A walking segment with positive distance gets a second line. For example, title Walk
            // with distance 1200 becomes "Walk\n1,200 m", and the grouping mark follows the
            // default locale.
            mTitle = String.format(Locale.getDefault(), "%s\n%,d m", mTitle, distance);
        }
        mCost = pPath.getCost();
        mTime = pPath.getTime();
        mColor = pPath.getColor();
    }
}
