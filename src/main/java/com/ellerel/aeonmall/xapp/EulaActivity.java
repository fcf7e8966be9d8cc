/*
 * Shows the locally stored terms, enables agreement only through the checkbox listener, and posts
 * the agreement for the mall id from the launching intent. The text is read line by line from
 * eula.txt in the app's files directory. Tapping agree turns on the spinner and posts through
 * CmsApi with EulaResultCallback, and the privacy button opens a fixed web page. When a mall id is
 * already stored in the default preferences, an informational dialog appears on start.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import androidx.appcompat.app.AppCompatActivity;
import android.preference.PreferenceManager;
import app.ui.EulaCheckChangeListener;
import app.ui.EulaResultCallback;
import app.util.DialogHelper;
import app.util.ViewUtils;

public class EulaActivity extends AppCompatActivity implements View.OnClickListener, DialogHelper.DialogListener {

    /**
     * Read from extra.PARAM_1 and 0 when absent; sent with the agreement request.
     */
    public int mallId;
    public SwipeRefreshLayout refreshLayout;
    public Button agreeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eula);

        this.mallId = getIntent().getIntExtra("extra.PARAM_1", 0);

        this.refreshLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, refreshLayout, null);

        this.agreeButton = findViewById(R.id.btn_ok);
        // Starts disabled; EulaCheckChangeListener, which is given this activity, receives the
        // checkbox changes.
        agreeButton.setEnabled(false);

        TextView eulaText = findViewById(R.id.tv_eula);
        String eula = null;
        File filesDir = getFilesDir();
        File termsFile = filesDir != null ? new File(filesDir, "eula.txt") : null;
        // A missing file or a read error leaves the text null, so the view shows nothing.
        if (termsFile != null && termsFile.exists() && termsFile.isFile()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(termsFile))) {
                StringBuilder builder = new StringBuilder();
                for (String s; (s = reader.readLine()) != null; ) {
                    // Every line gets a newline, so the text ends with one even when the file did
                    // not; readLine drops both \n and \r\n line endings.
                    builder.append(s).append("\n");
                }
                eula = builder.toString();
            } catch (IOException e) {
                eula = null;
            }
        }
        eulaText.setText(eula);

        CheckBox agreeCheckBox = findViewById(R.id.cb_agree);
        agreeCheckBox.setOnCheckedChangeListener(new EulaCheckChangeListener(this));

        // モールが設定済みの場合はメッセージを表示する
        int settingId = PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.mall.ID_MALL", -1);
        if (settingId >= 0) {
            String appName = getString(R.string.app_name);
            String msg = getString(R.string.msg_eula_fmt, appName);
            // The dialog is informational and offers only a close button.
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.message = msg;
            builder.setPositiveButton(R.string.btn_close);
            builder.show();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        int id = view.getId();
        // Ids not listed here do nothing, because this class handles its own clicks rather than
        // passing them to a parent handler.
        switch (id) {
            case R.id.btn_show_privacy:
                Uri privacyUri = Uri.parse("https://www.shoppingmall.example/static/detail/privacy");
                ViewUtils.openUri(this, privacyUri);
                break;
            case R.id.btn_ok:
                refreshLayout.setRefreshing(true);
                // The spinner shows while the agreement is posted with mallId; EulaResultCallback
                // is given this activity.
                CmsApi.postTermAgreement(this, mallId, new EulaResultCallback(this), true);
                break;
        }
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int which, View view) {
        switch (requestCode) {
            // For request code 800, any of the three dialog buttons finishes the activity; all
            // other codes are ignored.
            case 800:
                if (which == DialogInterface.BUTTON_NEUTRAL ||
                        which == DialogInterface.BUTTON_NEGATIVE || which == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }
                break;
        }
    }
}
