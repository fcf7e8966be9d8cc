/*
 * Shows the contact screen, with a support mail link and an FAQ link; the FAQ section in the
 * layout is hidden. launch starts the screen and reuses an existing instance in the task.
 */
package com.ellerel.aeonmall.xapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.settings.Permissions;
import app.settings.SettingsStore;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;

public class ContactUsActivity extends BaseActivity {
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_close) {
			finish();
		} else if (id == R.id.tv_email) {
			// The mail body format is filled with the OS release, the device model, a fixed string
			// and the waonId read from SettingsStore, in that order.
			MyApplication appCtx = (MyApplication)getApplication();
			String waonId = SettingsStore.getWaonId(appCtx);
			ViewUtils.sendEmail(this
					, "support@shop.example"
					, getString(R.string.mail_contact_us_title)
					, getString(R.string.mail_contact_us_body_fmt
							, Build.VERSION.RELEASE, Build.MODEL, "3.17.0", waonId)
			);
		} else if (id == R.id.tv_faq) {
			// Opens a fixed FAQ page through openUri.
			ViewUtils.openUri(this, Uri.parse("https://shop.example/news/detail/8"));
		} else {
			super.onClick(view);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);

		View v = findViewById(R.id.btn_close);
		if (v != null) {
			// INVISIBLE hides the close button but keeps its space in the layout.
			v.setVisibility(View.INVISIBLE);
		}

		String[] permissions = Permissions.storagePermissions;

		v = findViewById(R.id.tv_subject);
		if (v instanceof TextView) {
			TextView tv_subject = (TextView)v;
			tv_subject.setText(R.string.btn_contact_us);
		}

		v = findViewById(R.id.v_faq);
		if (v != null) {
			v.setVisibility(View.GONE);
		}

		v = findViewById(R.id.tv_officer);
		if (v instanceof TextView) {
			TextView tv_officer = (TextView)v;
			tv_officer.setText(R.string.lbl_officer);
		}

		v = findViewById(R.id.msg_contact_us);
		if (v instanceof TextView) {
			TextView tv_msg_contact_us = (TextView)v;
			tv_msg_contact_us.setText(R.string.msg_contact_us);
		}
		TextView tv_email = findViewById(R.id.tv_email);
		// The support address is put into the message format, and the result is rendered as HTML.
		tv_email.setText(ViewUtils.fromHtml(getString(R.string.msg_contact_us1_fmt, "support@shop.example")));
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, ContactUsActivity.class);
		// With CLEAR_TOP and SINGLE_TOP together, an existing instance in the task is brought
		// forward and the activities above it are closed. It then receives the new intent instead
		// of being created again.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		context.startActivity(intent);
	}
}
