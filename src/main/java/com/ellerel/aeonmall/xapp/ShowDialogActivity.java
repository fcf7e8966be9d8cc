/*
 * Shows a push-notification dialog built from intent extras and, on confirmation, logs the event
 * and opens MainActivity with the notification's mall, url and message. It needs a url and a
 * non-negative mall id; otherwise it closes without showing anything. The dialog's title, button
 * and request code depend on whether the notification's mall matches the mall saved in default
 * preferences, and that difference is passed on to MainActivity.start.
 */
package com.ellerel.aeonmall.xapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.AppUri;

import android.preference.PreferenceManager;
import app.map.IdBuilder;
import app.util.DialogHelper;

public class ShowDialogActivity extends BaseActivity implements DialogHelper.DialogListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        migrationChecked = false;

        Intent intent = getIntent();
        intent.getStringExtra("title");
        message = intent.getStringExtra("body");
        promotionMessageId = getIntent().getStringExtra("promotion_message_id");
        url = intent.getStringExtra("url");

        // mall_id is parsed only when a url is present. A missing id leaves -1, and a non-numeric
        // id sets -1.
        if (url != null) {
            String mallIdStr = intent.getStringExtra("mall_id");
            if(mallIdStr != null){
                try{
                    mallId = Integer.parseInt(mallIdStr);
                }catch(NumberFormatException e){
                    mallId = -1;
                }
            }
            appUri = new AppUri(url);
        }
        // Without a url appUri stays null, so a missing url closes the activity here as well.
        if (appUri == null || mallId < 0) {
            finish();
            return;
        }

        DialogHelper.DialogBuilder builder;
        int dialogCode;
        // A different mall, or no saved mall (-1), gets the switch-mall dialog with code 904; the
        // current mall gets the open dialog with code 905.
        if (mallId != PreferenceManager.getDefaultSharedPreferences(this).getInt(KEY_SETTING_MALL_ID_MALL, -1)) {
            builder = new DialogHelper.DialogBuilder(this);
            builder.setTitle(R.string.title_dlg_notification2);
            builder.message = message;
            builder.setPositiveButton(R.string.btn_switch_mall);
            builder.build();
            dialogCode = DIALOGCODE_MALL_NOTIFY;
        } else {
            builder = new DialogHelper.DialogBuilder(this);
            builder.setTitle(R.string.title_dlg_notification1);
            builder.message = message;
            builder.setPositiveButton(R.string.btn_open);
            builder.build();
            dialogCode = DIALOGCODE_MALL_NOTIFY_LOCKED;
        }
        builder.requestCode = dialogCode;
        builder.show();
    }

    /**
     * Back does nothing, so the activity stays until a dialog button is used.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int which, View view) {
        switch (requestCode) {
            case DIALOGCODE_MALL_NOTIFY:
            case DIALOGCODE_MALL_NOTIFY_LOCKED:
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:{
                        logMallEvent(
                                "push_open",
                                mallId,
                                "アプリ",
                                IdBuilder.begin("プッシュ表示").append(AppHelper.describeAppUri(url)).toString(),
                                promotionMessageId);
                        // The last argument is true only for the different-mall dialog.
                        MainActivity.start(this, mallId, url, message, requestCode == DIALOGCODE_MALL_NOTIFY);
                        finish();
                        break;
                    }
                    case DialogInterface.BUTTON_NEGATIVE:
                        finish();
                        break;
                    // The neutral button leaves the activity open.
                    case DialogInterface.BUTTON_NEUTRAL:
                        break;
                }
                break;
        }
    }

    private static final String KEY_SETTING_MALL_ID_MALL = "setting.mall.ID_MALL";
    private static final int DIALOGCODE_MALL_NOTIFY = 904;
    private static final int DIALOGCODE_MALL_NOTIFY_LOCKED = 905;

    /**
     * -1 marks that no valid mall id was received.
     */
    public int mallId = -1;
    public String message = null;
    public String promotionMessageId;
    public String url = null;
    public AppUri appUri = null;

}
