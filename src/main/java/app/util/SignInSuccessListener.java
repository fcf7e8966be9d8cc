package app.util;

import android.app.Activity;
import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.google.android.gms.tasks.OnSuccessListener;

/** A finished sign-out of the fitness account, told to the user when showMessage is set. */
public class SignInSuccessListener implements OnSuccessListener<Void> {
    public final boolean showMessage;
    public final Activity activity;

    public SignInSuccessListener(boolean showMessage, Activity activity) {
        this.showMessage = showMessage;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        if (showMessage) {
            Toast.makeText(activity.getApplicationContext(), R.string.wrn_google_fit_signout, Toast.LENGTH_SHORT).show();
        }
    }
}
