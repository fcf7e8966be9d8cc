package app.ui;

import android.widget.CompoundButton;

import com.ellerel.aeonmall.xapp.TermsActivity;

public class TermsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TermsActivity activity;

    public TermsCheckChangeListener(final TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton v, final boolean checked) {
        // The agree button follows the checkbox state exactly.
        activity.agreeButton.setEnabled(checked);
    }
}
