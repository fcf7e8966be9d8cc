/*
 * Finishes an InputTextActivity with the typed text when the keyboard's search action is pressed
 * on non-empty input.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ellerel.aeonmall.xapp.InputTextActivity;

public class SearchEditorListener implements TextView.OnEditorActionListener {
    public final InputTextActivity activity;

    public SearchEditorListener(InputTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returning false for other actions or for empty text leaves the event to the editor's
        // default handling, so an empty search does nothing.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (textView.getText().length() >= 1) {
                activity.finishWithResult(textView.getText().toString());
                handled = true;
            }
        }
        return handled;
    }
}
