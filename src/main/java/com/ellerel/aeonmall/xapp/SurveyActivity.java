package com.ellerel.aeonmall.xapp;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * アンケート画面. Only what its callers use: the survey text, image and link that SurveyCallback
 * fills in; no request for a survey is known, so nothing fills them yet.
 */
public class SurveyActivity extends BaseActivity {

    public String linkUrl;
    public TextView textView;
    public ImageView imageView;
}
