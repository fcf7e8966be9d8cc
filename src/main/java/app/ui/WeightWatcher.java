package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellerel.aeonmall.xapp.WalkingSettingsActivity;

/** Keeps the walking profile's weight (kg) in step with its field; an empty field gives 0. */
public class WeightWatcher implements TextWatcher {
    public final WalkingSettingsActivity activity;

    public WeightWatcher(WalkingSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.profile.setWeight(StepGoalTextWatcher.parse(s));
        activity.updateSubmitButton();
    }
}
