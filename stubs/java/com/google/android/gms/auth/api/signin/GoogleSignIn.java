// Stand-in for Google Sign-In's GoogleSignIn helper (play-services-auth): a sign-in service is
// not rebuilt here. The device's account stands signed in with its Fit grant until the app signs
// out; asking for the grant again signs it back in, as the user's consent would, and its
// consent screen (SignInConsentActivity) hands RESULT_OK to the asking activity.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class GoogleSignIn {
    static GoogleSignInAccount account = GoogleSignInAccount.createDefault();
    static boolean granted = true;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static GoogleSignInAccount getAccountForExtension(Context context, GoogleSignInOptionsExtension extension) {
        return account != null ? account : GoogleSignInAccount.createDefault();
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account == GoogleSignIn.account && granted;
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        GoogleSignIn.account = account != null ? account : GoogleSignInAccount.createDefault();
        granted = true;
        activity.startActivityForResult(new Intent(activity, SignInConsentActivity.class), requestCode);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
