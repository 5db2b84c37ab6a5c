package com.facebook.login;

import android.util.Log;

/**
 * Stand-in for the Facebook SDK's login manager (a sign-in service, not rebuilt here): it logs a
 * log-out under tag "Facebook".
 */
public class LoginManager {

    private static LoginManager sInstance;

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public void logOut() {
        Log.i("Facebook", "logOut()");
    }
}
