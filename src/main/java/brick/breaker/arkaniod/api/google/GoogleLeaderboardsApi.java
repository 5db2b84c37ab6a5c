/*
 * Builds a leaderboards client for the base class on demand from the platform's current activity
 * and the last signed-in Google account, wrapped in GoogleLeaderboardsClientApi.
 */
package brick.breaker.arkaniod.api.google;

import android.app.Activity;

import brick.breaker.arkaniod.api.AbstractLeaderboardsApi;
import brick.breaker.arkaniod.api.LeaderboardsClientApi;
import brick.breaker.arkaniod.api.Platform;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

public class GoogleLeaderboardsApi extends AbstractLeaderboardsApi {

    @Override
    protected LeaderboardsClientApi getClient() {
        Activity cocos2dxActivity = Platform.getApiInstance().getActivity();

        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(cocos2dxActivity);

        // Without a signed-in account getClient returns null, so there is no leaderboard client
        // until sign-in has happened.
        if (signedInAccount == null) {
            return null;
        }

        LeaderboardsClient client = Games.getLeaderboardsClient(cocos2dxActivity, signedInAccount);

        return new GoogleLeaderboardsClientApi(client);
    }

}
