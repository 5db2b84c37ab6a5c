package com.google.android.gms.auth.api.signin;

/** Stand-in for Google sign-in's options (see GoogleSignIn): the stand-in grants every sign-in the same. */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
