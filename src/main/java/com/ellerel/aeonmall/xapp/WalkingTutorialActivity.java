/*
 * Shows the walking tutorial as swipeable pages. onCreate sets up a ViewPager2 over the pageTitles
 * list, empties it and starts the spinner, then requests the usage content from CmsApi with a
 * WalkingTutorialCallback that holds this activity. Page changes go to a
 * WalkingTutorialPageListener, and selectIndicator checks the radio button matching a page index.
 * The close and back buttons finish the screen, and so do the positive and negative buttons of
 * dialog 800.
 */
package com.ellerel.aeonmall.xapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.aeonmall.shopping_app.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TutorialImageAdapter;
import app.ui.WalkingTutorialCallback;
import app.ui.WalkingTutorialPageListener;
import app.util.DialogHelper;

//--------------------------------------------------------------------------------------------------
// 歩いてGET Tutorial Activity
//--------------------------------------------------------------------------------------------------
public class WalkingTutorialActivity extends AppCompatActivity
		implements DialogHelper.DialogListener
{
	public static final int DEFAULT_VALUE = 0;

	// ビュー関連変数
	public SwipeRefreshLayout swipeLayout;

	public ViewPager2 viewPager;
	public TutorialImageAdapter pagerAdapter;

	public RadioGroup indicatorGroup;

	/**
	 * Final, and handed to the adapter in onCreate, so the activity and the adapter hold the same
	 * list object.
	 */
	public final List<String> pageTitles = new ArrayList<>();

	//----------------------------------------------------------------------------------------------
	// onCreate()
	//----------------------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// レイアウトの指定
		setContentView(R.layout.activity_walking_tutorial);

		// ウィンドウヘッダーレイアウトの設定
		View v = findViewById(R.id.btn_close);
		// INVISIBLE rather than GONE hides the close button but keeps its space in the header; its
		// label is still set below when it is a TextView.
		if (v != null) v.setVisibility(View.INVISIBLE);

		if (v instanceof TextView) {
			((TextView) v).setText(R.string.btn_close);
		}

		// SWIPE-REFRESHの設定
		swipeLayout = findViewById(R.id.swipe_layout);
		AppHelper.setupSwipeRefresh(this, swipeLayout, null);

		// ビューの取得
		viewPager = findViewById(R.id.viewPager);
		indicatorGroup = findViewById(R.id.rg_indicator);

		// ページャーの設定
		pagerAdapter = new TutorialImageAdapter(this, pageTitles);
		viewPager.setAdapter(pagerAdapter);
		// The page listener also receives this activity, so it can reach selectIndicator and the
		// other public members.
		viewPager.registerOnPageChangeCallback(new WalkingTutorialPageListener(this));

		// チュートリアル内容の取得
		pagerAdapter.clear();
		// Empties the pager and shows the spinner before the content request is sent, so the
		// screen starts blank and loading.
		swipeLayout.setRefreshing(true);

		CmsApi.getMallwalkingUsages(this, new WalkingTutorialCallback(this), true);
	}

	//----------------------------------------------------------------------------------------------
	// ダイアログイベント
	//----------------------------------------------------------------------------------------------
	@Override
	public void onDialogResult(int dialogId, AlertDialog dialog, int item, View contentView) {
		switch (dialogId) {
			case 800:
				if (item == Dialog.BUTTON_NEGATIVE || item == Dialog.BUTTON_POSITIVE) {
					finish();
				}
				break;
		}
	}

	//----------------------------------------------------------------------------------------------
	// onClick()
	//----------------------------------------------------------------------------------------------
	public void onClick(View v) {
		// Close and back both finish the screen; any other view is ignored.
		switch (v.getId()) {
			case R.id.btn_close:
			case R.id.btn_back:
				finish();
				break;
			default:
				break;
		}
	}

	//----------------------------------------------------------------------------------------------
	// インジケータの選択
	//----------------------------------------------------------------------------------------------
	public final void selectIndicator(int position) {
		// An index outside the child range clears every check instead of throwing. With 3
		// indicators, position 3 or -1 leaves none selected. Each child is cast to RadioButton, so
		// the group must hold only those.
		if (position < 0 || position >= indicatorGroup.getChildCount()) {
			indicatorGroup.clearCheck();
			return;
		}

		RadioButton button = (RadioButton) indicatorGroup.getChildAt(position);
		button.setChecked(true);
	}

}

// [END]
