/*
 * The terms checkbox's state directly enables or disables EulaActivity's agree button.
 */
package app.ui;

import android.widget.CompoundButton;

import com.ellerel.aeonmall.xapp.EulaActivity;

public class TermsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final EulaActivity activity;

    public TermsCheckChangeListener(final EulaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton v, final boolean checked) {
        activity.agreeButton.setEnabled(checked);
    }
}
