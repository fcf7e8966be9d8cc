/*
 * Shows a swipeable series of tutorial images with a row of dot indicators beneath them. start()
 * launches it with a type code that onCreate reads back: 103 marks onboarding, which hides the
 * back button and labels the second button as next, and 105 swaps in the six-image set instead of
 * the five-image default. The number of images decides how many indicator radio buttons are
 * created, and selectIndicator checks the one matching a page index.
 */
package com.ellerel.aeonmall.xapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.aeonmall.shopping_app.R;

import app.adapter.ViewPagerAdapter;
import app.ui.TutorialPageListener;

public class TutorialActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Five-page image set used for every type except 105.
	 */
	public final static int[] tutorialImages = {
			R.mipmap.tutorial_01,
			R.mipmap.tutorial_02,
			R.mipmap.tutorial_03,
			R.mipmap.tutorial_04,
			R.mipmap.tutorial_05
	};
	
	public final static int[] mwTutorialImages = {
			R.mipmap.mw_tutorial_01,
			R.mipmap.mw_tutorial_02,
			R.mipmap.mw_tutorial_03,
			R.mipmap.mw_tutorial_04,
			R.mipmap.mw_tutorial_05,
			R.mipmap.mw_tutorial_06,
	};
	
	public ViewPagerAdapter adapter;
	public ViewPager pager;
	public RadioGroup indicatorGroup;
	public int pageCount;
	public boolean isOnboarding = false;
	/**
	 * Default type when the launching intent carries no extra; only 103 and 105 change behaviour
	 * in onCreate.
	 */
	public int tutorialType = 104;
	
	/**
	 * The type doubles as the request code, so the caller's onActivityResult can tell which
	 * tutorial returned. CLEAR_TOP with SINGLE_TOP reuses an instance already on the stack instead
	 * of stacking a second one.
	 */
	public static void start(Activity activity, int type){
		Intent intent = new Intent(activity, TutorialActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("extra.PARAM_1", type);
		activity.startActivityForResult(intent, type);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		
		tutorialType = getIntent().getIntExtra("extra.PARAM_1", 104);
		isOnboarding = (tutorialType == 103);

		int vBack = isOnboarding ? View.GONE : View.VISIBLE;
		//back button is hidden during onboarding
		View backButton = findViewById(R.id.btn_back);
		if(backButton != null)
			backButton.setVisibility(vBack);
		//hide close button
		backButton = findViewById(R.id.btn_close);
		if(backButton != null)
			backButton.setVisibility(View.GONE);
		//hide next button
		View nextButton = findViewById(R.id.btn_close2);
		if(nextButton != null) {
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			nextButton.setVisibility(View.INVISIBLE);
		}
		int textRes = isOnboarding ? R.string.btn_tutorial_next : R.string.btn_close;
		nextButton = findViewById(R.id.btn_close2);
		if(nextButton instanceof TextView) {
			((TextView)nextButton).setText(textRes);
		}

		if (tutorialType == 105)
			adapter = new ViewPagerAdapter(this,mwTutorialImages);
		else {
			adapter = new ViewPagerAdapter(this,tutorialImages);
		}
		// pageCount comes from the adapter so the indicators match the chosen set: 5 for the
		// default, 6 for type 105.
		pageCount = adapter.layouts.length;
		
		indicatorGroup = (RadioGroup)findViewById(R.id.rg_indicator);
		for(int i = 0; i < pageCount; i++){
			RadioButton radio = new RadioButton(this);
			radio.setButtonDrawable(R.drawable.cb_indicator);
			// Disabled so taps cannot check a dot; only selectIndicator changes which one is
			// checked.
			radio.setEnabled(false);
			indicatorGroup.addView(radio);
		}
		
		pager = (ViewPager)findViewById(R.id.viewPager);
		// A limit of pageCount-1 keeps every page in memory, e.g. 4 neighbours for the five-image
		// set, so swiping never rebuilds a page.
		pager.setOffscreenPageLimit(pageCount-1);
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(new TutorialPageListener(this));
		selectIndicator(0);
	}

	@Override
	public void onClick(View v) {
		// Both the back button and the next/close button finish the screen, whatever label the
		// second one shows.
		switch(v.getId()){
			case R.id.btn_close2:
			case R.id.btn_back: {
				finish();
			}
			break;
		}
	}

	/**
	 * Out-of-range indices such as -1 clear all dots instead of throwing; in range, checking one
	 * radio unchecks the rest because they share the RadioGroup.
	 */
	public final void selectIndicator(int index){
		if(index < 0 || index >= indicatorGroup.getChildCount()){
			indicatorGroup.clearCheck();
		}else{
			((RadioButton)indicatorGroup.getChildAt(index)).setChecked(true);
		}
	}
}
