package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellerel.aeonmall.xapp.WalkingSettingsActivity;

/**
 * Keeps the walking profile's height (cm), from which the stride of the step goal's distance is
 * reckoned, in step with its field; an empty field gives 0.
 */
public class StepGoalTextWatcher implements TextWatcher {
    public final WalkingSettingsActivity activity;

    public StepGoalTextWatcher(WalkingSettingsActivity activity) {
        this.activity = activity;
    }

    /** The field's number; the input filter lets through only digits with one decimal. */
    static float parse(Editable s) {
        try {
            return Float.parseFloat(s.toString());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.profile.setHeight(parse(s));
        activity.updateSubmitButton();
    }
}
