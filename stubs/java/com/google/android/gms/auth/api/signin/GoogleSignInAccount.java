package com.google.android.gms.auth.api.signin;

import android.os.SystemClock;

/**
 * Stand-in for Google sign-in's account (see GoogleSignIn): its token expires an hour after sign-in,
 * on the device's elapsed-time clock.
 */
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
        return SystemClock.elapsedRealtime() >= mExpiresAt;
    }
}
