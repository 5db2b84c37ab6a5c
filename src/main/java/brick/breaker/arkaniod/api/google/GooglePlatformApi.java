/*
 * Runs Google Play Games sign-in and gives the base class the Google leaderboards and achievements
 * APIs. silentSignIn keeps a valid cached account or tries a silent sign-in, and falls back to
 * signIn, which opens the interactive screen after a delay. That screen's result returns through
 * onSignInResult, and both paths end in handleSignIn.
 */
package brick.breaker.arkaniod.api.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import brick.breaker.arkaniod.api.AbstractPlatformApi;
import brick.breaker.arkaniod.api.PlatformRequestCode;
import brick.breaker.arkaniod.main.BubbleShooterOriginal;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.Logger;

public class GooglePlatformApi extends AbstractPlatformApi {
    /**
     * Built once in the constructor with the default games sign-in options, and shared by the
     * silent and interactive flows.
     */
    private final GoogleSignInClient _signInClient;

    public GooglePlatformApi(Activity activity) {
        super(activity, new GoogleLeaderboardsApi(), new GoogleAchievementsApi());
        final GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
        _signInClient = GoogleSignIn.getClient(_activity, options);
    }

    @Override
    protected void onSignInResult(int resultCode, Intent data) {
        // The outcome is read from the account task built from the returned intent, not from
        // resultCode.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleSignIn(task);
    }

    /**
     * A task that has already succeeded runs the success path at once. Otherwise listeners run it
     * on completion, and a failure passes the exception text to onSignInFailure.
     */
    private void handleSignIn(Task<GoogleSignInAccount> task) {
        OnSuccessListener<GoogleSignInAccount> onSuccessListener = account -> {
            onSignInSuccess();
            Logger.logmsg("pop_up_achievements", "Sign in success to google");

            BubbleShooterOriginal activity = BubbleShooterOriginal._activity;
            Logger.logmsg("pop_up_achievements", "Setting ViewForPopUps");
            // Attaches Play Games pop-ups to the activity's content view. The account is read from
            // the same task, which has succeeded by this point.
            Games.getGamesClient(activity, task.getResult()).setViewForPopups(activity.mActivityContentView);
        };
        OnFailureListener onFailureListener = e -> onSignInFailure(e.toString());

        if (task.isSuccessful()) {
            onSuccessListener.onSuccess(task.getResult());
        } else
        {
            Logger.logmsg("GeneralAllMsg", "");
            task.addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
        }

    }

    @Override
    public void signIn() {
        CrossPromotion.nativeOpened();
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The sign-in intent starts 4000 ms after signIn is called. The Handler is created
                // on the UI thread, so the delayed runnable also runs there.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent = _signInClient.getSignInIntent();
                        Logger.logmsg("GeneralAllMsg", "Signing with UI. with startActivityForResult");
                        // Tagged with the SIGN_IN request code so the activity result can be
                        // matched to this request.
                        _activity.startActivityForResult(intent, PlatformRequestCode.SIGN_IN.getId());
                    }
                }, 4000);
            }
        });

    }

    @Override
    public void silentSignIn() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(_activity);

                // A cached account is reused only if it exists, holds the needed permissions and
                // has not expired; any other case starts a new sign-in.
                if (account != null && GoogleSignIn.hasPermissions(account) && !account.isExpired()) {
                    Logger.logmsg("GeneralAllMsg", "Not need to sign in. Already has a valid account");
                } else {
                    Task<GoogleSignInAccount> task = _signInClient.silentSignIn();

                    // A task already completed successfully is handled at once. A still-pending
                    // silent sign-in is handled when it completes, and only its failure falls
                    // through to interactive sign-in.
                    if (task.isSuccessful()) {
                        Logger.logmsg("GeneralAllMsg", "Silently sign in successfully");
                        handleSignIn(task);
                    }
                    else if (!task.isComplete()) {
                        task.addOnSuccessListener(renewed -> handleSignIn(task))
                                .addOnFailureListener(e -> signIn());
                    }
                    else {
                        Logger.logmsg("GeneralAllMsg", "Could not sign in silently.");
                        signIn();
                    }
                }
            }
        });

    }

}
