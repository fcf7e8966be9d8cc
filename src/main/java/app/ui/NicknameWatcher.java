/*
 * Copies the field's whole text into the profile on every edit and then has the activity recompute
 * its submit button. The two other callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellerel.aeonmall.xapp.WalkingSettingsActivity;

/** Keeps the walking profile's nickname in step with its field. */
public class NicknameWatcher implements TextWatcher {
    public final WalkingSettingsActivity activity;

    public NicknameWatcher(WalkingSettingsActivity activity) {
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
        activity.profile.setNickname(s.toString());
        // This runs after the profile update, so the button state reflects the new nickname.
        activity.updateSubmitButton();
    }
}
