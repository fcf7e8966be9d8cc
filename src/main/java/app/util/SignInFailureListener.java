/*
 * Shows a short toast with the exception's message put into err_google_fit_fmt when showMessage is
 * set, and otherwise does nothing.
 */
package app.util;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.aeonmall.shopping_app.R;
import com.google.android.gms.tasks.OnFailureListener;

/** A failed sign-out of the fitness account, told to the user when showMessage is set. */
public class SignInFailureListener implements OnFailureListener {
    public final boolean showMessage;
    public final Activity activity;

    public SignInFailureListener(boolean showMessage, Activity activity) {
        this.showMessage = showMessage;
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (showMessage) {
            // The toast takes the application context.
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.err_google_fit_fmt, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }
}
