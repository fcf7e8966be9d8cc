/*
 * Shows crowd density and ventilation index readings for the mall chosen in settings. onCreate
 * sets the layout, fills placeholder text with showIndexes(null, null) and then looks up the
 * stored mall id and its mall code. Only a non-empty code triggers CmsApi.getDensity, whose
 * PeopleCountCallback is handed this activity. showIndexes writes five text views from one
 * PeopleCountData and an optional time.
 */
package com.ellerel.aeonmall.xapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.PeopleCountData;

import java.util.Date;

import android.preference.PreferenceManager;
import app.settings.SettingsStore;
import app.ui.PeopleCountCallback;
import app.util.DateUtils;

public class PeopleCountActivity extends BaseActivity {

    public static final int defaultValue = 0;

    /**
     * With data, the free text replaces the percentage and blanks the unit; when the free text is
     * null or empty, e.g. getDensityPercent() 42, the density is "42" with the unit_percent label.
     * Both ventilation indexes go through their format strings, and the time line is filled only
     * when date is non-null. With null data, the unknown label fills the density and both index
     * formats, the unit is percent and the time is blank.
     */
    public final void showIndexes(PeopleCountData peopleCountData, Date date) {
        String densityText;
        String unitText;
        String areaText;
        String volumeText;
        String timeText = "";
        if (peopleCountData != null) {
            densityText = peopleCountData.getFreeText();
            if (densityText == null || densityText.isEmpty()) {
                densityText = Integer.toString(peopleCountData.getDensityPercent());
                unitText = getString(R.string.unit_percent);
            } else {
                unitText = "";
            }
            areaText = getString(R.string.lbl_area_index_fmt, new Object[]{Integer.toString(peopleCountData.getVentilationAreaIndex())});
            volumeText = getString(R.string.lbl_volume_index_fmt, new Object[]{Integer.toString(peopleCountData.getVentilationVolumeIndex())});
            if (date != null) {
                timeText = getString(R.string.lbl_current_time_fmt, new Object[]{DateUtils.formatHourMinute(date.getTime())});
            }
        } else {
            densityText = getString(R.string.lbl_unknown_index);
            unitText = getString(R.string.unit_percent);
            areaText = getString(R.string.lbl_area_index_fmt, new Object[]{densityText});
            volumeText = getString(R.string.lbl_volume_index_fmt, new Object[]{densityText});
        }
        View timeView = findViewById(R.id.tv_time);
        // instanceof skips both a missing view and a view that is not a TextView.
        if (timeView instanceof TextView) {
            ((TextView) timeView).setText(timeText);
        }
        View unitView = findViewById(R.id.tv_unit);
        if (unitView instanceof TextView) {
            ((TextView) unitView).setText(unitText);
        }
        View densityView = findViewById(R.id.tv_density);
        if (densityView instanceof TextView) {
            ((TextView) densityView).setText(densityText);
        }
        View areaView = findViewById(R.id.tv_area_index);
        if (areaView instanceof TextView) {
            ((TextView) areaView).setText(areaText);
        }
        View volumeView = findViewById(R.id.tv_volume_index);
        if (volumeView instanceof TextView) {
            ((TextView) volumeView).setText(volumeText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_count);
        updateHeader(this);
        final View backView = findViewById(R.id.btn_back);
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
        }
        showIndexes(null, null);

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // -1 stands for no saved mall and is passed to SettingsStore as is.
        final int mallId = preferences.getInt("setting.mall.ID_MALL", -1);
        final String mall_code = SettingsStore.getMallCode(this, mallId);

        // With no code no request is made, and the placeholders from showIndexes(null, null) stay
        // on screen.
        if (mall_code != null && !mall_code.isEmpty()) {
            CmsApi.getDensity(mall_code, new PeopleCountCallback(this));
        }
    }
}
