/*
 * Shows and edits the walking profile (nickname, birth year and month, gender, prefecture, height,
 * weight) and sends it to the server. The shared profile field holds the values: populateFields
 * copies them into the views, and the watchers, listeners and dialog results write changes back.
 * onCreate wires the inputs, shows the local profile with the form disabled, and requests the
 * user's data through CmsApi.getSelf with a SettingsCallback. Birthday and prefecture are chosen
 * in dialogs that reuse one two-picker layout, and their results come back through onDialogResult
 * by request code. The OK button sends the profile with CmsApi.updateSelfProfile, and a
 * WalkingSettingsCallback receives the reply.
 */
package com.ellerel.aeonmall.xapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.ProfileData;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.ui.DecimalInputFilter;
import app.ui.NicknameWatcher;
import app.ui.WalkingSettingsCallback;
import app.ui.SettingsCallback;
import app.ui.SettingsGenderListener;
import app.ui.StepGoalTextWatcher;
import app.ui.WeightWatcher;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.ViewUtils;

/**
 * ウォーキング:設定画面
 */

public class WalkingSettingsActivity extends BaseActivity implements DialogHelper.DialogListener {

    // ========================================
    // ユーザーデータ
    public ProfileData profile = new ProfileData();
    /**
     * Set in onCreate from the stored user id and passed along when the profile is saved; true
     * when the id is 0 or less or absent.
     */
    public boolean isGuest = false;

    // ========================================
    // 表示部品
    public EditText nicknameInput;
    public EditText birthdayInput;
    public EditText prefectureInput;
    public EditText heightInput;
    public EditText weightInput;
    public RadioGroup genderGroup;
    public SwipeRefreshLayout swipeLayout;

    // ========================================
    // 変数
    public static final int DEFAULT_CODE = 0;

    /**
     * Request codes that tell the two picker dialogs apart in onDialogResult; both dialogs use the
     * same dlg_datepicker layout.
     */
    private static final int REQ_BIRTHDAY_PICK = 200;
    private static final int REQ_PREFECTURE_PICK = 201;

    /**
     * Filled in onCreate from R.array.list_prefectures. Index i holds the prefecture whose id is
     * i+1, so id 1 maps to index 0.
     */
    public String[] prefectureNames = null;


    // ========================================
    // 画面表示

    public final void updateBirthdayText(int year, int month) {
        // month is zero-based like Calendar, so one is added for display; for example (1990, 3) is
        // formatted with 1990 and 4.
        birthdayInput.setText(getString(R.string.text_birth_date_fmt, year, month + 1));
    }

    /**
     * Enables OK only when the profile reports itself complete; called after each change made on
     * this screen so the button follows the data.
     */
    public final void updateSubmitButton() {
        boolean enabled = profile.isProfileComplete();
        View view = findViewById(R.id.btn_ok);
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public final void setFormEnabled(boolean enabled) {
        // OK needs both an enabled form and a complete profile, so disabling the form always
        // disables OK.
        boolean submitEnabled = enabled && profile.isProfileComplete();

        View view = findViewById(R.id.btn_ok);
        if (view != null) {
            view.setEnabled(submitEnabled);
        }

        // ニックネーム欄の表示
        nicknameInput.setEnabled(enabled);

        // 性別設定の表示
        view = findViewById(R.id.rg_gender);
        if (view != null) {
            ViewUtils.setEnabledRecursive(view, enabled);
        }

        // 生年月日設定の表示
        birthdayInput.setOnClickListener(enabled ? this : null);

        // 都道府県設定の表示
        prefectureInput.setOnClickListener(enabled ? this : null);
    }

    public final void populateFields() {
        // ニックネーム欄の表示
        nicknameInput.setText(profile.getNickname());

        // 生年月日設定の表示
        int year = 2000;
        // Without a stored birthday the text falls back to January 2000, the same default the
        // birthday dialog starts from.
        int month = 0;  // 0 - 11
        Date date = profile.getBirthday();
        if (date != null) {
            year = DateUtils.getYear(date);
            month = DateUtils.getMonth(date);
        }
        updateBirthdayText(year, month);

        // 性別設定の表示
        int gender = profile.getGender();
        RadioGroup group = this.genderGroup;
        // Any gender value other than male, female or other, including an unset one, selects the
        // unknown button.
        int resId = R.id.btn_unknown;
        if (gender == ProfileData.GENDER_MALE) {
            resId = R.id.btn_male;
        } else if (gender == ProfileData.GENDER_FEMALE) {
            resId = R.id.btn_female;
        } else if (gender == ProfileData.GENDER_OTHER) {
            resId = R.id.btn_other;
        }
        // Checking a button notifies the SettingsGenderListener registered in onCreate whenever
        // the selection actually changes.
        group.check(resId);

        // 都道府県設定の表示
        int index = profile.getPrefectureId() - 1;
        String name = null;
        // A prefecture id of 0, or an id beyond the array, falls outside the range and leaves the
        // field empty.
        if (index >= 0 && index < prefectureNames.length) {
            name = prefectureNames[index];
        }
        prefectureInput.setText(name);

        // 体格欄の表示
        float height = profile.getHeight();
        // Values below 0.1, including an unset 0, leave the field empty rather than showing "0.0".
        // Otherwise one decimal is shown with a dot in any locale, e.g. 170f gives "170.0".
        String text = (height >= 0.1f ? String.format(Locale.US, "%.1f", height) : null);
        heightInput.setText(text);
        float weight = profile.getWeight();
        text = (weight >= 0.1f ? String.format(Locale.US, "%.1f", weight) : null);
        weightInput.setText(text);

        // Brings OK's enabled state in line with the profile that was just shown.
        updateSubmitButton();
    }


    // ========================================
    // 選択ダイアログ

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int which, View dialogView) {
        // For the picker dialogs, which = -100 arrives when the dialog is shown, so the pickers
        // can be filled. The positive button applies the choice, and any other button changes
        // nothing.
        switch (requestCode) {
            // A positive answer for request 100 closes the screen through
            // ViewUtils.finishWithResult with false.
            case 100:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ViewUtils.finishWithResult(this, false);
                }
                break;

            case REQ_BIRTHDAY_PICK:
                NumberPicker yearPicker = dialogView.findViewById(R.id.np_year);
                NumberPicker monthPicker = dialogView.findViewById(R.id.np_month);
                if (which == -100) {
                    // ダイアログ表示時の初期化
                    int year = 2000;
                    int month = 0;
                    Date date = profile.getBirthday();
                    if (date != null) {
                        year = DateUtils.getYear(date);
                        month = DateUtils.getMonth(date);
                    }
                    // Years run from 1900 to last year, so the current year cannot be picked;
                    // wrapping is off, so the wheel stops at both ends.
                    yearPicker.setMaxValue(DateUtils.getYear(new Date(System.currentTimeMillis())) - 1);
                    yearPicker.setMinValue(1900);
                    yearPicker.setWrapSelectorWheel(false);
                    yearPicker.setValue(year);

                    monthPicker.setMaxValue(12);
                    monthPicker.setMinValue(1);
                    monthPicker.setWrapSelectorWheel(true);
                    // The picker shows months 1 to 12 while the profile keeps 0 to 11, hence +1
                    // here and -1 when OK is pressed.
                    monthPicker.setValue(month + 1);
                    // Initialisation leaves without touching the submit button, since nothing has
                    // changed yet.
                    break;

                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    int year = yearPicker.getValue();
                    int month = monthPicker.getValue() - 1;

                    // year年のmonth（0-11）の1日（0:00）に設定する
                    Calendar cal = Calendar.getInstance();  // 端末のタイムゾーンで計算
                    cal.setTimeZone(TimeZone.getDefault());
                    // cal.set keeps the current milliseconds, so they are cleared next. For
                    // example, year 1985 and picker month 7 store 1 July 1985 at 00:00:00.000
                    // local time.
                    cal.set(year, month, 1, 0, 0, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    profile.setBirthday(cal.getTime());

                    updateBirthdayText(year, month);
                } else {
                    // Cancel and other buttons leave the profile and the OK button untouched.
                    break;
                }
                updateSubmitButton();
                break;

            case REQ_PREFECTURE_PICK:
                // The prefecture dialog reuses the date layout: the year picker lists prefecture
                // names by index, and the month picker is hidden.
                yearPicker = dialogView.findViewById(R.id.np_year);
                monthPicker = dialogView.findViewById(R.id.np_month);
                if (which == -100) {
                    // ダイアログ表示時の初期化
                    monthPicker.setVisibility(View.GONE);
                    // Picker values are array indices from 0 to length-1; the stored id is
                    // index+1.
                    yearPicker.setMaxValue(prefectureNames.length-1);
                    yearPicker.setMinValue(0);
                    int index = profile.getPrefectureId() - 1;
                    if (index < 0 || index >= prefectureNames.length) {
                        // An unset or out-of-range id starts the wheel at index 12, which is
                        // prefecture id 13.
                        index = 12;
                    }
                    yearPicker.setValue(index);
                    // The displayed names cover exactly the 0 to length-1 range set above, because
                    // both come from the same array.
                    yearPicker.setDisplayedValues(prefectureNames);
                    yearPicker.setWrapSelectorWheel(false);
                    break;

                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    int value = yearPicker.getValue();
                    String name = null;
                    if (value >= 0 && value < prefectureNames.length) {
                        name = prefectureNames[value];
                    }
                    prefectureInput.setText(name);
                    profile.setPrefectureId(value + 1); // value = pref_id-1
                } else {
                    break;
                }
                updateSubmitButton();
                break;
        }
    }


    // ========================================
    // ボタンクリックリスナの実装

    @Override
    public void onClick(View view) {
        DialogHelper.DialogBuilder builder;

        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;

            case R.id.et_birthday:   // 生年月日フィールド
                // The layout view is handed back to onDialogResult with this request code, first
                // with which = -100 to fill the pickers and then with the button pressed.
                builder = new DialogHelper.DialogBuilder(this, -1,
                                                         R.style.AppTheme_DialogTheme);
                builder.requestCode = REQ_BIRTHDAY_PICK;
                builder.layoutRes = R.layout.dlg_datepicker;
                builder.setPositiveButton(android.R.string.ok);
                builder.setNegativeButton(android.R.string.cancel);
                builder.show();
                break;

            case R.id.et_prefecture: // 都道府県フィールド
                builder = new DialogHelper.DialogBuilder(this, -1,
                                                         R.style.AppTheme_DialogTheme);
                builder.requestCode = REQ_PREFECTURE_PICK;
                builder.layoutRes = R.layout.dlg_datepicker;
                builder.setPositiveButton(android.R.string.ok);
                builder.setNegativeButton(android.R.string.cancel);
                builder.show();
                break;

            case R.id.btn_ok:   // 決定 >> 設定保存
                // OK is disabled and the spinner shown while the save runs;
                // WalkingSettingsCallback receives the outcome.
                boolean isGuest = this.isGuest;
                View ok = findViewById(R.id.btn_ok);
                if (ok != null) {
                    ok.setEnabled(false);
                }
                swipeLayout.setRefreshing(true);

                WalkingSettingsCallback callback = new WalkingSettingsCallback(this);
                CmsApi.updateSelfProfile(this, profile, isGuest, callback, true);
                break;

            default:
                super.onClick(view);
                break;
        }
    }


    // ========================================
    // 画面ライフサイクル

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walking_settings);

        // 都道府県配列
        prefectureNames = getResources().getStringArray(R.array.list_prefectures);

        // ゲストモードか判定
        SharedPreferences settings = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        // A missing id reads as -1, so no stored id and any id of 0 or less both mean guest mode.
        int userId = settings.getInt("setting.server.USER_ID", -1);
        isGuest = (userId <= 0);

        // フォームの参照を保持
        swipeLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, swipeLayout, null);

        // 体格欄の初期設定
        InputFilter[] filter = new InputFilter[] { new DecimalInputFilter("\\d{1,3}(\\.\\d?)?") };
        heightInput = findViewById(R.id.et_height);
        heightInput.setFilters(filter);
        heightInput.addTextChangedListener(new StepGoalTextWatcher(this));

        weightInput = findViewById(R.id.et_weight);
        weightInput.setFilters(filter);
        weightInput.addTextChangedListener(new WeightWatcher(this));
        weightInput = findViewById(R.id.et_weight);

        // ニックネーム欄の初期設定
        nicknameInput = findViewById(R.id.et_nickname);
        nicknameInput.addTextChangedListener(new NicknameWatcher(this));
        birthdayInput = findViewById(R.id.et_birthday);
        prefectureInput = findViewById(R.id.et_prefecture);

        // 性別選択の初期設定
        genderGroup = findViewById(R.id.rg_gender);
        genderGroup.setOnCheckedChangeListener(new SettingsGenderListener(this));

        // プロファイルデータを表示に反映
        populateFields();
        // The form shows local profile values but stays disabled, with the spinner running, while
        // getSelf sends its reply to SettingsCallback.
        setFormEnabled(false);
        swipeLayout.setRefreshing(true);

        SettingsCallback callback = new SettingsCallback(this);
        CmsApi.getSelf(this, callback, true);
    }


    // ========================================
    // ヘルパー

    public static void launch(Activity activity, int requestCode) {
        // Started for a result, so the caller's onActivityResult receives the given requestCode.
        Intent intent = new Intent(activity, WalkingSettingsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


}
