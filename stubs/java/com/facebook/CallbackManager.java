package com.facebook;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's callback manager (a sign-in service, not rebuilt here): it logs
 * the activity results it receives under tag "Facebook"; no login callback is registered, so none
 * is handled.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    Log.i("Facebook", "onActivityResult(" + requestCode + ", " + resultCode + ")");
                    return false;
                }
            };
        }
    }
}
