/*
 * Displays a voucher as a Code 128 barcode with its code spelled out in groups of four characters
 * and a countdown to the voucher's usage deadline. onCreate sizes the barcode from physical
 * millimetres, fills in the text, then sends one of two server requests depending on whether the
 * voucher is already in its use period. The callbacks receive this activity, and the static
 * drawBarcode and setUsedAt fill the image, the used-at text and expiresAt. updateCountDown
 * reschedules itself every second through tickHandler, which onPause cancels and onResume
 * restarts. A clock or time-zone change closes the screen.
 */
package com.ellerel.aeonmall.xapp;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.VoucherBarcodeCallback;
import app.ui.CouponCloseCallback;
import app.ui.VoucherRefreshCallback;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.VoucherData;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoucherBarcodeActivity extends BaseActivity implements DialogHelper.DialogListener {

	public VoucherData voucher;
	public SwipeRefreshLayout refreshLayout;
	public TextView titleText, countDownText;
	public ImageView barcodeImage;
	public float pixelsPerMmX;
	public float pixelsPerMmY;
	public int barcodeWidth, barcodeHeight;
	/**
	 * Registered in onCreate before the null-voucher check and unregistered in onDestroy, so the
	 * pair stays balanced even when the screen finishes at once.
	 */
	public final TimeChangeReceiver timeChangeReceiver = new TimeChangeReceiver();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_SECURE keeps the window out of screenshots and non-secure displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// 1.0 is full brightness, applied only while this window is shown.
		params.screenBrightness = 1.0f;
		getWindow().setAttributes(params);

		setContentView(R.layout.activity_barcode);

		voucher = (VoucherData)getIntent().getSerializableExtra("extra.PARAM_1");
		if(voucher != null) {
			barcodeData = voucher.getBarcodeData();
		}

		//Screen setting
		final float dpi = getResources().getDisplayMetrics().xdpi;
		final float dpc = getResources().getDisplayMetrics().ydpi;
		// 25.4 mm per inch turns dots per inch into pixels per millimetre; e.g. an xdpi of 254
		// gives 10 px/mm, so a 40 mm width becomes 400 px.
		pixelsPerMmX = dpi / 25.4f;
		pixelsPerMmY = dpc / 25.4f;

		// Width and height use their own axis densities so the size in millimetres holds on
		// screens whose pixels are not square.
		barcodeWidth = Math.round(getResources().getInteger(R.integer.mm_width_barcode) * pixelsPerMmX);
		barcodeHeight = Math.round(getResources().getInteger(R.integer.mm_height_barcode) * pixelsPerMmY);

		//Close the barcode when the clock or time zone is changed
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		registerReceiver(timeChangeReceiver, filter);

		// Without a voucher there is nothing to show: the screen closes.
		if(voucher == null){
			finish();
			return;
		}

		final int couponId = voucher.getId();

		//Header
		updateHeader(this);
		//show back button
		View backButton = findViewById(R.id.btn_back);
		if(backButton != null) {
			backButton.setVisibility(View.VISIBLE);
		}

		//SwipeRefresh
		refreshLayout = findViewById(R.id.swipe_layout);
		AppHelper.setupSwipeRefresh(this, refreshLayout, null);

		//Body
		final String body = null;
		View bodyView = findViewById(R.id.tv_coupon_used_at);
		if(bodyView instanceof TextView) {
			((TextView)bodyView).setText(body);
		}

		final String termsText = voucher.getBody();
		bodyView = findViewById(R.id.tv_body);
		if(bodyView instanceof TextView) {
			((TextView)bodyView).setText(termsText);
		}

		titleText = findViewById(R.id.tv_title);

		final String requirement = voucher.getRequirement();

		if(requirement != null && !requirement.isEmpty()) {
			titleText.setText(requirement);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_title_regular));
		} else {
			titleText.setText(voucher.getTitle());
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_title_large));
		}

		countDownText = findViewById(R.id.tv_count_down);
		// Shows zero minutes and seconds until expiresAt is set; until then updateCountDown
		// returns early.
		countDownText.setText(DateUtils.formatMinutesSeconds(0, 0));

		ImageView imageView = findViewById(R.id.iv_image);
		imageView.setImageResource(AppHelper.getVoucherImageRes(voucher));

		barcodeImage = findViewById(R.id.iv_barcode);

		//Screen setting
		final int hMargin = Math.round(getResources().getInteger(R.integer.mm_margin_horizontal) * pixelsPerMmX);
		final int vMargin = Math.round(getResources().getInteger(R.integer.mm_margin_vertical) * pixelsPerMmY);

		// The cast requires the barcode view's parent to supply margin-aware layout params.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)barcodeImage.getLayoutParams();
		layoutParams.width = barcodeWidth;
		layoutParams.height = barcodeHeight;
		layoutParams.setMargins(hMargin, vMargin, hMargin, vMargin);
		barcodeImage.setLayoutParams(layoutParams);

		// A voucher already in its use period only needs its data refreshed; otherwise a use
		// request is posted, with the spinner shown while it runs.
		if(voucher.isInUsePeriod()){
			CmsApi.getGiftCertificate(this, getMallId(), couponId, new VoucherRefreshCallback(this), true);
		} else {
			refreshLayout.setRefreshing(true);
			CmsApi.postGiftCertificateUse(this, getMallId(), couponId, new VoucherBarcodeCallback(this), true);
		}


	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		unregisterReceiver(timeChangeReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops the pending tick so the countdown does not run while paused; onResume restarts it.
		if(tickHandler != null){
			tickHandler.removeCallbacks(tickRunnable);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Restarts the once-per-second tick; it does nothing until expiresAt is non-zero.
		updateCountDown();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_close_coupon: {
				DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
				builder.setMessage(R.string.msg_close_coupon);
				builder.setPositiveButton(R.string.btn_yes);
				builder.setNegativeButton(R.string.btn_cancel_ja);
				builder.requestCode = 907;
				builder.show();
			}
			break;
			case R.id.btn_close: {
				finish();
			}
			break;
			default: {
				super.onClick(v);
			}
			break;
		}
	}

	//barcode maker
	public final static int DEFAULT_INDEX = 0;
	public int[] barcodeViewIds = new int[]{
			R.id.tv_barcode_1,
			R.id.tv_barcode_2,
			R.id.tv_barcode_3,
			R.id.tv_barcode_4,
			R.id.tv_barcode_5,
			R.id.tv_barcode_6,
			R.id.tv_barcode_7,
			R.id.tv_barcode_8
	};
	public Bitmap barcodeBitmap = null;


	public String barcodeData = null;

	//Count down
	public long serverTimeOffset = 0L;
	public long expiresAt = 0L;
	public Handler tickHandler = null;
	/**
	 * Each run calls updateCountDown, which posts this runnable again, forming a one-second loop.
	 */
	public final Runnable tickRunnable = new Runnable() {
		public void run() {
			updateCountDown();
		}
	};

	public final void updateCountDown(){
		//Invalid time
		long expiration = expiresAt;
		// Zero means no deadline has been set yet, so no tick is scheduled.
		if(expiration == 0){
			return;
		}

		//Expired
		long msToLeft = expiration - System.currentTimeMillis() - serverTimeOffset + 999;
		long now = msToLeft / 1000;
		if(now <= 0){
			// Dropping tickHandler ends the loop; dialog 908 then closes the screen with a result
			// when confirmed.
			tickHandler = null;
			countDownText.setText(DateUtils.formatMinutesSeconds(0, 0));

			DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
			builder.setTitle(R.string.title_coupon_expired);
			builder.setMessage(R.string.msg_voucher_expired);
			builder.setPositiveButton(R.string.btn_close);
			builder.requestCode = 908;
			builder.show();
		}
		//Continue
		else {
			// e.g. 125 seconds left splits into 2 minutes and 5 seconds.
			long minutes = (now / 60);
			long seconds = (now % 60);

			String countDownStr = DateUtils.formatMinutesSeconds(minutes, seconds);
			countDownText.setText(countDownStr);

			// A fresh Handler on the main looper each tick; onPause cancels through whichever one
			// is current.
			tickHandler = new Handler(Looper.getMainLooper());
			tickHandler.postDelayed(tickRunnable, 1000);
		}
	}

	/**
	 * Static and given the activity as me; a null code leaves the text views and image untouched.
	 */
	public static void drawBarcode(final VoucherBarcodeActivity me, final String couponId){
		if(couponId == null) {
			return;
		}
		int barcodeDataLength = couponId.length();

		// Eight views of four characters cover up to 32 characters; e.g. a 10-character code fills
		// groups 0-3, 4-7 and 8-9, and the remaining five views get null text, which clears them.
		for(int i = 0; i < 8; i++) {
			final int index = i * 4;
			String temp = null;
			if (barcodeDataLength > index) {
				temp = couponId.substring(index, Math.min((index + 4), barcodeDataLength));
			}

			//Show the code in groups of four characters
			View barcodeValueView = me.findViewById(me.barcodeViewIds[i]);
			if(barcodeValueView instanceof TextView) {
				((TextView) barcodeValueView).setText(temp);
			}
		}

		//Create barcode image
		if (me.barcodeWidth > 0 && me.barcodeHeight > 0) {
			final Code128Writer writer = new Code128Writer();
			// Encoded with barcodeHeight as the matrix width and a height of 1, so the matrix has
			// one module column per pixel row of the image.
			final BitMatrix bm = writer.encode(couponId, BarcodeFormat.CODE_128, me.barcodeHeight, 1);
			final int[] pixels = new int[me.barcodeWidth * me.barcodeHeight];
			final int colorBlack = 0xFF000000;
			final int colorWhite = 0xFFFFFFFF;

			//Each module of the code becomes one row of the image
			for (int y = 0, index = 0; y < me.barcodeHeight; y++) {
				int color = bm.get(y, DEFAULT_INDEX) ? colorBlack : colorWhite;
				for (int x = 0; x < me.barcodeWidth; x++) {
					pixels[index++] = color;
				}
			}

			// The bitmap is kept in barcodeBitmap as well as shown in barcodeImage.
			me.barcodeBitmap = Bitmap.createBitmap(me.barcodeWidth, me.barcodeHeight, Bitmap.Config.ARGB_8888);
			me.barcodeBitmap.setPixels(pixels, 0, me.barcodeWidth, 0, 0, me.barcodeWidth, me.barcodeHeight);
			me.barcodeImage.setImageBitmap(me.barcodeBitmap);
		}
	}

	public static void setUsedAt(VoucherBarcodeActivity me, VoucherData data){
		//Used at
		String usedStr = null;
		// Without a usingUntil date the used-at text is cleared and expiresAt becomes 0, which
		// keeps the countdown stopped.
		if(data.getUsingUntil() != null){
			// Formatted in the device's default locale and time zone.
			SimpleDateFormat fmt = new SimpleDateFormat("M/dd HH:mm", Locale.getDefault());
			usedStr = fmt.format(data.getUsingUntil());
		}

		View bodyView = me.findViewById(R.id.tv_coupon_used_at);
		if(bodyView instanceof TextView){
			((TextView)bodyView).setText(usedStr);
		}

		//Count down target
		Date date = data.getUsingUntil();
		me.expiresAt = date != null ? date.getTime() : 0L;
	}

	@Override
	public void onDialogResult(int code, AlertDialog dialog, int button, View viewListView) {
		switch(code){
			// 907 comes from the close-coupon prompt; confirming disables the button so it cannot
			// be pressed again while the finish request runs.
			case 907: {
				if(button == DialogInterface.BUTTON_POSITIVE){
					//loading
					View view = findViewById(R.id.btn_close_coupon);
					if(view != null) {
						view.setEnabled(false);
					}

					CmsApi.postGiftCertificateFinish(this, getMallId(), voucher.getId(), new CouponCloseCallback(this), true);
				}
			}
			break;
			// 908 is the expiry dialog raised by updateCountDown.
			case 908: {
				if(button == DialogInterface.BUTTON_POSITIVE){
					ViewUtils.finishWithResult(this, true);
				}
			}
			break;
			case 909: {
				if(button == DialogInterface.BUTTON_POSITIVE){
					this.finish();
				}
			}
			break;
		}
	}

	public class TimeChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if(intent == null)
				return;

			final String action = intent.getAction();
			// Both actions close the screen after a toast, since the countdown is measured against
			// the device clock.
			if(Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)){
				Toast.makeText(VoucherBarcodeActivity.this, R.string.wrn_time_changed_on_voucher_barcode, Toast.LENGTH_SHORT).show();
				VoucherBarcodeActivity.this.finish();
			}
		}
	};

}
