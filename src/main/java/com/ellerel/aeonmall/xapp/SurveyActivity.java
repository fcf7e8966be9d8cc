package com.ellerel.aeonmall.xapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;

import app.ui.SurveyCallback;

/**
 * アンケート画面: the survey (extra.PARAM_1) from the server, its text and image, and a button
 * that opens its page.
 */
public class SurveyActivity extends BaseActivity {

    public String linkUrl;
    public TextView textView;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        textView = findViewById(R.id.tv_text);
        imageView = findViewById(R.id.iv_image);
        CmsApi.getQuestionnaire(this, getIntent().getIntExtra("extra.PARAM_1", 0), new SurveyCallback(this), true);
    }

    @Override
    public void onClick(View v) {
        // Until a survey with a link has loaded, the button does nothing.
        if (v.getId() != R.id.btn_detail) super.onClick(v);
        else if (linkUrl != null && !linkUrl.isEmpty()) WebViewActivity.openUrl(this, linkUrl);
    }
}
