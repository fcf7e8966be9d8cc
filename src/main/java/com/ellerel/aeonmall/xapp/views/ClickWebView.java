package com.ellerel.aeonmall.xapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView whose taps reach click listeners: the map page calls performClick when a finger lifts.
 */
public class ClickWebView extends WebView {

    public ClickWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
