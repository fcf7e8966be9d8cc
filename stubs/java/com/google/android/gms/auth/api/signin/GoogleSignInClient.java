// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth): signing out drops the
// account and its grant.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public Task<Void> signOut() {
        GoogleSignIn.account = null;
        GoogleSignIn.granted = false;
        return Tasks.forResult(null);
    }
}
