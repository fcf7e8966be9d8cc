package com.ellerel.aeonmall.xapp;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * アンケート画面. Only what its callers use: the survey text, image and link, for SurveyCallback
 * to fill in; no request calls SurveyCallback yet.
 */
public class SurveyActivity extends BaseActivity {

    public String linkUrl;
    public TextView textView;
    public ImageView imageView;
}
