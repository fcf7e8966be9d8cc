package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.aeonmall.shopping_app.R;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import scanner.ScanCallback;

/**
 * Portrait scan screen. The capture manager is bound to this activity's lifecycle, so pause,
 * resume, destroy and state saving are each forwarded to it.
 */
public class QrPortraitActivity extends BaseActivity
{
	public DecoratedBarcodeView barcodeView;
	public CaptureManager capture;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_portrait);
		this.barcodeView = findViewById(R.id.zxing_barcode_scanner);
		this.capture = new CaptureManager(this, barcodeView);
		// This must run after the view is found, because the manager is built around it.
		// savedInstanceState is null on a first start.
		capture.initializeFromIntent(getIntent(), savedInstanceState);

		// Start decoding with the capture manager's callback.
		CaptureManager cap = capture;
		DecoratedBarcodeView decoratedView = cap.b;
		ScanCallback callback = cap.j;
		BarcodeView innerView = decoratedView.c;
		innerView.R = decoratedView.new WrappedCallback(callback);
		innerView.Q = 2;
		innerView.i();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		CaptureManager cap = capture;
		cap.e = true;
		cap.f.a();
		// Passing null removes every pending callback and message, so none of them runs after
		// destruction.
		cap.h.removeCallbacksAndMessages(null);
	}

	@Override
	public void onSaveInstanceState(Bundle ostate)
	{
		super.onSaveInstanceState(ostate);
		// The value is saved under "SAVED_ORIENTATION_LOCK" so it outlives recreation of the
		// activity.
		ostate.putInt("SAVED_ORIENTATION_LOCK", capture.c);
	}

	@Override
	@SuppressLint({"NonConstantResourceId"})
	public void onClick(View v)
	{
		if (v.getId() == R.id.btn_back) {
			onBackPressed();
		}
		super.onClick(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The scanner view sees each key first. The activity handles only the keys that the view
		// does not consume.
		return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		capture.d();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		capture.e();
	}

	@Override
	public boolean onNavigateUpPressed()
	{
		onBackPressed();
		return true;
	}
}
