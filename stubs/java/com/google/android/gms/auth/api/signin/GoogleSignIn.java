package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google sign-in (a sign-in service, not rebuilt here): the signed-in account is kept in
 * the app's preferences until signed out; the sign-in screen's answer is what a run or test gives back.
 */
public final class GoogleSignIn {
    static final String TAG = "GoogleSignIn";
    private static final long TOKEN_LIFETIME_MILLIS = 60 * 60 * 1000;
    private static Context sContext;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString("email", null);
        return email == null ? null : new GoogleSignInAccount(email, prefs.getLong("expires", 0));
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        sContext = activity.getApplicationContext();
        return new GoogleSignInClient(sContext);
    }

    /**
     * The sign-in screen answers with the account's name under AccountManager.KEY_ACCOUNT_NAME; an
     * answer without one is a cancel.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        return Tasks.forResult(signIn(sContext, email));
    }

    public static boolean hasPermissions(GoogleSignInAccount account) {
        return account != null;
    }

    static GoogleSignInAccount signIn(Context context, String email) {
        long expires = SystemClock.elapsedRealtime() + TOKEN_LIFETIME_MILLIS;
        prefs(context).edit().putString("email", email).putLong("expires", expires).apply();
        Log.i(TAG, "signed in " + email);
        return new GoogleSignInAccount(email, expires);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }
}
