// Stand-in for Google Sign-In's GoogleSignIn helper (play-services-auth): a sign-in service is
// not rebuilt here. The device's account stands signed in with its Fit grant until the app signs
// out; asking for the grant again signs it back in, as the user's consent would, and hands
// RESULT_OK to the asking activity.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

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
        // The consent screen covers the activity: it pauses, gets the result and resumes, as the
        // system hands a result back; a finished activity gets none.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) return;
            try {
                Method pause = Activity.class.getDeclaredMethod("performPause");
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                Method resume = Activity.class.getDeclaredMethod("performResume", boolean.class, String.class);
                for (Method m : new Method[] {pause, result, resume}) m.setAccessible(true);
                pause.invoke(activity);
                result.invoke(activity, requestCode, Activity.RESULT_OK, new Intent());
                resume.invoke(activity, false, "sign-in");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
