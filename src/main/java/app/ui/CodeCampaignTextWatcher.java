/*
 * Switches the send button on or off after each edit of the watched field. Only afterTextChanged
 * does any work, and it looks the button up in the activity on every call.
 */
package app.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.aeonmall.shopping_app.R;

/** Enables the send button of a campaign code form while the code field is not empty. */
public class CodeCampaignTextWatcher implements TextWatcher {

    public final Activity activity;

    public CodeCampaignTextWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        View button = activity.findViewById(R.id.btn_send);
        // A layout without btn_send is tolerated, and the edit is then ignored.
        if (button != null) {
            // Deleting the last character disables the button, and typing one character enables it
            // again.
            button.setEnabled(editable.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
