package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Google sign-in's client (see GoogleSignIn). */
public class GoogleSignInClient {
    private final Context mContext;

    GoogleSignInClient(Context context) {
        mContext = context;
    }

    /** The sign-in screen, started for result; an action that no entry of the app's manifest needs. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /**
     * Renews the remembered account without a screen: the service answers later, on the main
     * thread. With no account, sign-in is required at once.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        final GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mContext);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        final TaskCompletionSource<GoogleSignInAccount> renewal = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> renewal.setResult(GoogleSignIn.signIn(mContext, account.getEmail())));
        return renewal.getTask();
    }

    public Task<Void> signOut() {
        GoogleSignIn.prefs(mContext).edit().clear().apply();
        Log.i(GoogleSignIn.TAG, "signed out");
        return Tasks.forResult(null);
    }
}
