/*
 * Turns a gender radio button choice on the profile form into a number on ProfileActivity and
 * redraws the form.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.widget.RadioGroup;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.ProfileActivity;

public class ProfileGenderListener implements RadioGroup.OnCheckedChangeListener {
    public final ProfileActivity activity;

    public ProfileGenderListener(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * The lint warning is silenced because the switch cases are resource ids.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Male gives 1, female 2, other 3 and unknown 4. Any other id gives 0, including the -1
        // that RadioGroup sends when the check is cleared.
        int gender;
        switch (i) {
            case R.id.btn_male:
                gender = 1;
                break;
            case R.id.btn_female:
                gender = 2;
                break;
            case R.id.btn_other:
                gender = 3;
                break;
            case R.id.btn_unknown:
                gender = 4;
                break;
            default:
                gender = 0;
                break;
        }
        this.activity.gender = gender;
        // refreshForm runs after every change so the form shows the new value.
        this.activity.refreshForm();
    }
}
