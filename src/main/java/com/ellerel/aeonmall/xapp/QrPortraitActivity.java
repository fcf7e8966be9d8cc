/*
 * Hosts a portrait barcode scanner screen whose decoding is driven by a ZXing CaptureManager bound
 * to the layout's DecoratedBarcodeView. Creation, pause, resume, save and destroy events are
 * forwarded to the manager, and key presses go to the barcode view before the base activity sees
 * them.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.aeonmall.shopping_app.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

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
		// The manager needs the barcode view, so the view lookup must come first;
		// initializeFromIntent reads scan options from the launch intent and any restored state.
		this.capture = new CaptureManager(this, barcodeView);
		capture.initializeFromIntent(getIntent(), savedInstanceState);

		// Start decoding with the capture manager's callback.
		capture.decode();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The manager removes its pending callbacks, so none of them runs after destruction.
		capture.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle ostate)
	{
		super.onSaveInstanceState(ostate);
		// The orientation lock is saved so it outlives recreation of the activity.
		capture.onSaveInstanceState(ostate);
	}

	@Override
	@SuppressLint({"NonConstantResourceId"})
	public void onClick(View v)
	{
		// The back button closes the screen, and the click still reaches the base handler
		// afterwards.
		if (v.getId() == R.id.btn_back) {
			onBackPressed();
		}
		super.onClick(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The barcode view gets first pick of each key; only keys it does not consume fall through
		// to the base activity.
		return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Pausing the manager pauses the barcode view so the camera is released while the screen
		// is hidden.
		capture.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Resuming the manager resumes the barcode view, reopening the camera that onPause
		// released.
		capture.onResume();
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		onBackPressed();
		return true;
	}
}
