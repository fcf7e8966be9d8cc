/*
 * Writes the chosen gender radio button into the WalkingSettingsActivity's profile and refreshes
 * the submit button.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.widget.RadioGroup;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.WalkingSettingsActivity;

public class SettingsGenderListener implements RadioGroup.OnCheckedChangeListener {
    public final WalkingSettingsActivity activity;

    public SettingsGenderListener(WalkingSettingsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // activity.profile must already be set, as SettingsCallback does when a profile parses.
        // Male gives 1, female 2, other 3 and unknown 4, and anything else gives 0.
        switch (checkedId) {
            case R.id.btn_male:
                activity.profile.setGender(1);
                break;
            case R.id.btn_female:
                activity.profile.setGender(2);
                break;
            case R.id.btn_other:
                activity.profile.setGender(3);
                break;
            case R.id.btn_unknown:
                activity.profile.setGender(4);
                break;
            default:
                activity.profile.setGender(0);
                break;
        }
        // Called after every change so the submit button state follows the new value.
        this.activity.updateSubmitButton();
    }
}
