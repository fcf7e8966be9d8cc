/*
 * Shows a walking guide screen whose four buttons each open a fixed video web address through
 * ViewUtils.openUri, while the close button is hidden and other clicks go to BaseActivity.
 */
package com.ellerel.aeonmall.xapp;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;

public class WalkingAboutActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_walking_about);

		//hide close button
		View backButton = findViewById(R.id.btn_close);
		if(backButton != null) {
			// INVISIBLE keeps the button's space so the header layout does not shift.
			backButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_walking_warmup: {
				String url = "https://www.youtube.com/watch?v=Qw-37uleobA&feature=youtu.be";
				ViewUtils.openUri(this, Uri.parse(url));
			}
			break;
			case R.id.btn_walking_form: {
				String url = "https://www.youtube.com/watch?v=DyRRiNbP0Pw&feature=youtu.be";
				ViewUtils.openUri(this, Uri.parse(url));
			}
			break;
			case R.id.btn_walking_onepoint: {
				String url = "https://www.youtube.com/watch?v=hVe-aUuFgwc&feature=youtu.be";
				ViewUtils.openUri(this, Uri.parse(url));
			}
			break;
			case R.id.btn_walking_cooldown: {
				String url = "https://www.youtube.com/watch?v=0oZfTyhqawY&feature=youtu.be";
				ViewUtils.openUri(this, Uri.parse(url));
			}
			break;
			default:
				super.onClick(v);
				break;
		}
	}
}
