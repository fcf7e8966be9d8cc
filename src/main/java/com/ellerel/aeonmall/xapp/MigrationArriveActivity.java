/*
 * Collects a handover ID and passcode typed by the user and sends them with
 * CmsApi.postHandoverWithCode, leaving the response to MigrationArriveCallback. A shared
 * TextWatcher keeps the start button enabled only while both fields hold text. onDialogResult
 * closes the screen after dialogs 800 and 601, and dialog 601 also returns to MainActivity.
 */
package com.ellerel.aeonmall.xapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.aeonmall.shopping_app.R;

import app.http.HttpRequest;
import app.ui.MigrationArriveCallback;
import app.util.DialogHelper;

public class MigrationArriveActivity extends BaseActivity implements DialogHelper.DialogListener {
    public EditText idField;
    public EditText passwordField;
    /**
     * Attached to both fields, so every edit to either one re-evaluates the start button.
     */
    public final TextWatcher inputWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    updateStartButton(true);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            };

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_migrate_start) {
            logTapEvent("tap_handover_start", "引き継ぎコード入力", "引き継ぎ開始");
            final String id = idField.getText().toString();
            final String passcode = passwordField.getText().toString();
            // The button is disabled before the request so it can't be sent again while pending;
            // the next edit of either field re-enables it if both are filled.
            updateStartButton(false);
            HttpRequest.ResponseCallback callback = new
                    MigrationArriveCallback(this, id);
            CmsApi.postHandoverWithCode(this, id, passcode, callback, true);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_migrate_arrive);
        View closeBtn = findViewById(R.id.btn_close);
        if (closeBtn != null) {
            closeBtn.setVisibility(View.INVISIBLE);
        }
        idField = (EditText) findViewById(R.id.et_migrate_id);
        idField.addTextChangedListener(inputWatcher);
        passwordField = (EditText) findViewById(R.id.et_migrate_pwd);
        passwordField.addTextChangedListener(inputWatcher);
        // Sets the initial button state once both fields and their watcher are in place.
        updateStartButton(true);
    }

    @Override
    public void onDialogResult(int i, AlertDialog alertDialog, int which, View view) {
        // Dialog 800 finishes on a positive or negative answer. Dialog 601 finishes only after a
        // positive answer opens MainActivity with extra "extra.PARAM_3" set to 2. Every other
        // result is ignored.
        if (i != 800) {
            if (i == 601 && which == DialogInterface.BUTTON_POSITIVE) {
                // トップ画面に移動
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("extra.PARAM_3", 2);
                startActivity(intent);
            } else {
                return;
            }
        } else if (which != DialogInterface.BUTTON_POSITIVE && which != DialogInterface.BUTTON_NEGATIVE) {
            return;
        }
        finish();
    }

    /**
     * Passing false always disables the button; true enables it only when both fields are
     * non-empty, so an ID of "A1" with an empty passcode leaves it off.
     */
    public final void updateStartButton(boolean enable) {
        boolean enabled = false;
        if (enable) {
            if (!idField.getText().toString().isEmpty()) {
                if (!passwordField.getText().toString().isEmpty()) {
                    enabled = true;
                }
            }
        }
        View view = findViewById(R.id.btn_migrate_start);
        if (view != null) {
            view.setEnabled(enabled);
        }
    }
}
