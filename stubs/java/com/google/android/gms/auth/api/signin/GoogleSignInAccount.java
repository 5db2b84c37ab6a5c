package com.google.android.gms.auth.api.signin;

/** Stand-in for Google sign-in's account (see GoogleSignIn): its token expires an hour after sign-in. */
public class GoogleSignInAccount {
    private final String mEmail;
    private final long mExpiresAt;

    GoogleSignInAccount(String email, long expiresAt) {
        mEmail = email;
        mExpiresAt = expiresAt;
    }

    public String getEmail() {
        return mEmail;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= mExpiresAt;
    }
}
