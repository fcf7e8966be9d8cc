/*
 * Edits the birth year, birth month and gender of the signed-in user's account. onCreate relabels
 * the shared account layout, shows the defaults (2000, January, no gender), disables the inputs
 * and requests the profile with ProfileCallback. That callback and the gender listeners are handed
 * this activity. refreshForm redraws the form from birthYear, birthMonth and gender and enables OK
 * once a gender is set. OK posts the values through postSelfBirthdayGender. The birthday field
 * opens a picker dialog whose events come back to onDialogResult under request code 200.
 */
package com.ellerel.aeonmall.xapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;

import java.util.Date;

import androidx.appcompat.app.AppCompatActivity;
import ui.GenderLongClickListener;
import app.ui.ProfileCallback;
import app.ui.ProfileGenderListener;
import app.ui.ProfileSaveCallback;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.ViewUtils;

public class ProfileActivity extends AppCompatActivity implements
        View.OnClickListener, DialogHelper.DialogListener {

    public static final int defaultValue = 0;

    /**
     * Read from extra.PARAM_1, false when the extra is absent.
     */
    public boolean isRegistration = false;
    public SwipeRefreshLayout swipeLayout;
    public EditText birthdayView;
    public RadioGroup genderGroup;
    /**
     * Default year shown before the profile loads and used as the picker's start value.
     */
    public int birthYear = 2000;
    // zero-based month
    public int birthMonth = 0;
    /**
     * 0 means none chosen; refreshForm maps 1 to 4 onto the male, female, other and unknown
     * buttons.
     */
    public int gender = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        isRegistration = getIntent().getBooleanExtra("extra.PARAM_1", false);

        View closeButton, subjectView, okView, cancelButton;
        closeButton = findViewById(R.id.btn_close);
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
        subjectView = findViewById(R.id.tv_subject);
        if (subjectView instanceof TextView) {
            ((TextView) subjectView).setText(R.string.title_profile);
        }
        okView = findViewById(R.id.btn_ok);
        if (okView instanceof TextView) {
            ((TextView) okView).setText(R.string.btn_register);
        }
        cancelButton = findViewById(R.id.btn_cancel);
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, swipeLayout, null);

        birthdayView = findViewById(R.id.et_birthday);
        // The zero-based month is shown plus one, so the defaults print as year 2000, month 1
        // through text_birth_date_fmt.
        birthdayView.setText(getString(R.string.text_birth_date_fmt, birthYear, birthMonth + 1));
        genderGroup = findViewById(R.id.rg_gender);
        genderGroup.setOnLongClickListener(new GenderLongClickListener(this));
        genderGroup.setOnCheckedChangeListener(new ProfileGenderListener(this));
        refreshForm();
        // Inputs stay disabled while the profile request started below is pending.
        setInputsEnabled(false);

        swipeLayout.setRefreshing(true);
        CmsApi.getSelf(this, new ProfileCallback(this), true);
    }

    /**
     * Switches only the birthday field and the male and female buttons; the other and unknown
     * buttons are not touched.
     */
    public final void setInputsEnabled(boolean enabled) {
        birthdayView.setEnabled(enabled);
        View maleView = findViewById(R.id.btn_male);
        if (maleView != null) {
            maleView.setEnabled(enabled);
        }
        View femaleView = findViewById(R.id.btn_female);
        if (femaleView != null) {
            femaleView.setEnabled(enabled);
        }
    }

    public final void refreshForm() {
        birthdayView.setText(getString(R.string.text_birth_date_fmt, birthYear, birthMonth + 1));
        // Values outside 1 to 4, including 0, leave the radio group's current check unchanged.
        switch (gender) {
            case 1:
                genderGroup.check(R.id.btn_male);
                break;
            case 2:
                genderGroup.check(R.id.btn_female);
                break;
            case 3:
                genderGroup.check(R.id.btn_other);
                break;
            case 4:
                genderGroup.check(R.id.btn_unknown);
                break;
        }
        // OK is enabled only for a positive gender, so the unset default 0 keeps it disabled.
        final boolean isOk = gender > 0;
        final View okView = findViewById(R.id.btn_ok);
        if (okView != null) {
            okView.setEnabled(isOk);
        }
    }

    @Override
    public void onClick(View v) {
        DialogHelper.DialogBuilder builder;
        View okView;
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.btn_cancel:
                finish();
                return;
            case R.id.btn_ok:
                okView = findViewById(R.id.btn_ok);
                if (okView != null) {
                    okView.setEnabled(false);
                }
                swipeLayout.setRefreshing(true);
                // The month is sent zero-based, as stored.
                CmsApi.postSelfBirthdayGender(this, gender, birthYear, birthMonth, new ProfileSaveCallback(this), true);
                return;
            case R.id.et_birthday:
                builder = new DialogHelper.DialogBuilder(this, -1, R.style.AppTheme_DialogTheme);
                // 200 routes the picker events to the matching branch of onDialogResult.
                builder.requestCode = 200;
                builder.layoutRes = R.layout.dlg_datepicker;
                builder.setPositiveButton(android.R.string.ok);
                builder.build();
                builder.show();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int which, View view) {
        NumberPicker numberPickerYear;
        NumberPicker numberPickerMonth;
        switch (requestCode) {
            // For request 100 only the positive button acts, finishing with a false result.
            case 100:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ViewUtils.finishWithResult(this, false);
                }
                return;
            case 200:
                numberPickerYear = view.findViewById(R.id.np_year);
                numberPickerMonth = view.findViewById(R.id.np_month);
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        birthYear = numberPickerYear.getValue();
                        // The month picker runs from 1 to 12, so one is subtracted, e.g. a picked
                        // 3 is stored as 2.
                        birthMonth = numberPickerMonth.getValue() - 1;
                        refreshForm();
                        return;
                    case -100:
                        // dialog layout is ready: set up the pickers
                        numberPickerYear.setMaxValue(
                                DateUtils.getYear(new Date(System.currentTimeMillis())) - 1);
                        numberPickerYear.setMinValue(1900);
                        numberPickerYear.setWrapSelectorWheel(false);
                        numberPickerYear.setValue(birthYear);
                        numberPickerMonth.setMaxValue(12);
                        numberPickerMonth.setMinValue(1);
                        numberPickerMonth.setWrapSelectorWheel(true);
                        numberPickerMonth.setValue(birthMonth + 1);
                        return;
                }
        }
    }
}
