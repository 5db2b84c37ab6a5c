/*
 * Pairs the client-less leaderboards and achievements objects with empty sign-in methods. Sign-in
 * therefore never completes here, and the pending show flags stay set.
 */
package brick.breaker.arkaniod.api.dummy;

import android.app.Activity;
import android.content.Intent;

import brick.breaker.arkaniod.api.AbstractPlatformApi;

public class DummyPlatformApi extends AbstractPlatformApi {
    public DummyPlatformApi(Activity activity) {
        super(activity, new DummyLeaderboardsApi(), new DummyAchievementsApi());
    }

    @Override
    protected void onSignInResult(int result, Intent data) {
    }

    @Override
    public void signIn() {
    }

    @Override
    public void silentSignIn() {
    }
}
