package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's account (play-services-auth is not served here).
 */
public class GoogleSignInAccount {
}
