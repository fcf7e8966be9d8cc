/*
 * Shows one voucher's details and the button that leads to its barcode screen. The voucher may
 * arrive whole in the intent or as an id only; either way onCreate asks the server for fresh data,
 * and bindVoucher redraws the button state, text, image and warning from the voucher field each
 * time it changes. Using the voucher opens VoucherBarcodeActivity under request code 802, directly
 * when the use period has started and after a confirmation dialog otherwise; the result either
 * closes this screen or reloads the voucher.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.map.IdBuilder;
import app.util.DialogHelper;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.VoucherData;

public class VoucherDetailActivity extends BaseActivity implements DialogHelper.DialogListener {

	public VoucherData voucher;
	public int voucherId = 0;
	public SwipeRefreshLayout refreshLayout;
	public TextView titleText, statusWarningText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher);

		voucher = (VoucherData)getIntent().getSerializableExtra("extra.PARAM_1");
		// The id extra is used only when no voucher object is passed; a passed voucher's own id
		// replaces it.
		voucherId = getIntent().getIntExtra("extra.PARAM_2", 0);

		updateHeader(this);
		//show back button
		View backButton = findViewById(R.id.btn_back);
		if(backButton != null) {
			backButton.setVisibility(View.VISIBLE);
		}

		//SwipeRefresh
		refreshLayout = findViewById(R.id.swipe_layout);
		AppHelper.setupSwipeRefresh(this, refreshLayout, null);

		statusWarningText = findViewById(R.id.tv_warning);
		statusWarningText.setVisibility(View.GONE);

		//Button is disabled here
		View buttonfView = findViewById(R.id.btn_use_coupon);
		if(buttonfView != null){
			buttonfView.setEnabled(false);
		}

		View tagView = findViewById(R.id.tv_type);
		TextView tagTextView = (TextView)tagView;
		tagTextView.setText(R.string.lbl_type_onetime);
		tagTextView.setBackgroundColor(Color.RED);

		if (voucher != null) {
			voucherId = voucher.getId();
			// Binding the passed voucher first shows content at once, before loadVoucher replaces
			// it with server data.
			bindVoucher();
		}

		loadVoucher();
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_use_coupon: {
				// In the use period the barcode screen opens without asking again.
				if(voucher.isInUsePeriod()){
					//sub-activity
					Intent intent = new Intent(this, VoucherBarcodeActivity.class);
					intent.putExtra("extra.PARAM_1", voucher);
					startActivityForResult(intent, 802);
				} else {
					// The minute count fills the confirmation message format; 10 applies when no
					// voucher is held.
					final int minuteToLeft = voucher != null ? voucher.getUsingLimitMinutes() : 10;

					DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
					builder.setTitle(R.string.title_use_voucher);
					builder.message = getString(R.string.msg_onetime_coupon_confirm_fmt, minuteToLeft);
					builder.setPositiveButton(R.string.btn_use_now);
					builder.setNegativeButton(R.string.btn_use_cancel);
					builder.requestCode = 802;
					builder.show();
				}
			}
			break;
			default: {
				super.onClick(v);
			}
		}
	}

	/**
	 * Starts with the button disabled and enables it only for a voucher in its use period or one
	 * reporting isUsable, so a null voucher leaves it off.
	 */
	public final void bindVoucher(){
		View buttonView = findViewById(R.id.btn_use_coupon);
		if(buttonView != null){
			buttonView.setEnabled(false);
		}

		if(voucher == null){
			return;
		}

		if(voucher.isInUsePeriod()){
			//Usage button
			buttonView = findViewById(R.id.btn_use_coupon);
			if (buttonView != null) {
				buttonView.setEnabled(true);
			}
			buttonView = findViewById(R.id.btn_use_coupon);
			if (buttonView instanceof TextView) {
				((TextView) buttonView).setText(R.string.btn_confirm_voucher);
			}
		} else {
			boolean enabled = voucher.isUsable();
			//Usage button
			buttonView = findViewById(R.id.btn_use_coupon);
			if (buttonView != null) {
				buttonView.setEnabled(enabled);
			}
			buttonView = findViewById(R.id.btn_use_coupon);
			if (buttonView instanceof TextView) {
				((TextView) buttonView).setText(R.string.btn_use_voucher);
			}
		}

		//Body
		final String termsText = voucher.getBody();
		View bodyView = findViewById(R.id.tv_body);
		if(bodyView instanceof TextView){
			((TextView)bodyView).setText(termsText);
		}

		//Period
		final String periodText = getString(R.string.lbl_coupon_period3_fmt, AppHelper.getCouponPeriodText(this, voucher));
		bodyView = findViewById(R.id.tv_period);
		if(bodyView instanceof TextView){
			((TextView)bodyView).setText(periodText);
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

		//Image
		final ImageView imageView = findViewById(R.id.iv_image);
		imageView.setImageResource(AppHelper.getVoucherImageRes(voucher));

		//Validation
		if(!voucher.isEnabled()){
			statusWarningText.setVisibility(View.VISIBLE);
			statusWarningText.setText(R.string.wrn_used_voucher);
		} else if(!"current".equals(voucher.getStatus())){
			statusWarningText.setVisibility(View.VISIBLE);
			statusWarningText.setText(R.string.wrn_out_of_date);
		} else {
			statusWarningText.setVisibility(View.GONE);
		}
	}

	public final void loadVoucher(){
		// The button stays disabled while the request runs; bindVoucher sets it again once new
		// data arrives.
		refreshLayout.setRefreshing(true);

		View buttonView = findViewById(R.id.btn_use_coupon);
		if(buttonView != null){
			buttonView.setEnabled(false);
		}

		CmsApi.getGiftCertificate(this, getMallId(), voucherId, new HttpRequest.ResponseCallback() {
			@Override
			public void onResponse(HttpResponse response) {
				refreshLayout.setRefreshing(false);

				// Status 599 switches to the maintenance screen before any other handling.
				if(CmsApi.isStatus599(response)){
					MaintenanceModeActivity.launch(VoucherDetailActivity.this);
					return;
				}

				if(response.isSuccess()) {
					voucher = VoucherData.parseVoucher(response.getBodyText());
					bindVoucher();
				} else if(response.statusCode == 404){
					Toast.makeText(VoucherDetailActivity.this, R.string.err_invalid_voucher, Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(VoucherDetailActivity.this, R.string.err_network, Toast.LENGTH_SHORT).show();
				}
			}
		}, true);
	}

	@Override
	public void onDialogResult(int code, AlertDialog dialog, int button, View viewListView) {
		switch(code){
			case 802: {
				// Logs the tap with fixed labels and the voucher's item label before opening the
				// barcode screen.
				if(button == DialogInterface.BUTTON_POSITIVE){
					//GoogleAnalytics logger
					logTapEvent("use_voucher", "\u30af\u30fc\u30dd\u30f3/\u304a\u8cb7\u7269\u5238/\u5f15\u63db\u5238\u8a73\u7d30",
							IdBuilder.begin("\u304a\u8cb7\u7269\u5238\u8a73\u7d30").append(AppHelper.getItemLabel(voucher)).toString());

					//sub-activity
					Intent intent = new Intent(this, VoucherBarcodeActivity.class);
					intent.putExtra("extra.PARAM_1", voucher);
					startActivityForResult(intent, 802);
				}
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode != 802){
			super.onActivityResult(requestCode, resultCode, data);
		} else if(resultCode == Activity.RESULT_OK){
			ViewUtils.finishWithResult(this, true);
		} else {
			loadVoucher();
		}
	}

}
