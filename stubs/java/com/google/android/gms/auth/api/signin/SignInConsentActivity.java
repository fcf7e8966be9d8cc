// Stand-in for the sign-in service's consent screen (play-services-auth): the user consents at
// once, and the screen hands RESULT_OK back to the activity that asked.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public class SignInConsentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
