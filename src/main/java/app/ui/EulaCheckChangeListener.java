/*
 * Ties EulaActivity's agree button to a checkbox: the button is enabled exactly while the box is
 * checked.
 */
package app.ui;

import android.widget.CompoundButton;

import com.ellerel.aeonmall.xapp.EulaActivity;

public class EulaCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final EulaActivity activity;

    public EulaCheckChangeListener(final EulaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton v, final boolean checked) {
        activity.agreeButton.setEnabled(checked);
    }
}
