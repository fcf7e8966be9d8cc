package com.ellerel.aeonmall.xapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The map WebView of the mall card. MallInfoPanel reports a click on each lift through
 * performClick.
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
