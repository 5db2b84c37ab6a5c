/*
 * Builds an achievements client for the base class on demand: it takes the current activity from
 * the platform singleton, looks up the last signed-in Google account and wraps a Play Games
 * achievements client for that account.
 */
package brick.breaker.arkaniod.api.google;

import android.app.Activity;

import brick.breaker.arkaniod.api.AbstractAchievementsApi;
import brick.breaker.arkaniod.api.AchievementsClientApi;
import brick.breaker.arkaniod.api.Platform;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;

public class GoogleAchievementsApi extends AbstractAchievementsApi {

    @Override
    protected AchievementsClientApi getClient() {
        Activity activity = Platform.getApiInstance().getActivity();

        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(activity);

        // With no signed-in account, getClient returns null, so callers must handle a missing
        // client.
        if (signedInAccount == null) {
            return null;
        }

        AchievementsClient client = Games.getAchievementsClient(activity, signedInAccount);

        return new GoogleAchievementsClientApi(client);
    }

}
