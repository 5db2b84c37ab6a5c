/*
 * Entry point tying the activity to the leaderboards and achievements objects, with interactive
 * and silent sign-in and forwarding of activity results.
 */
package brick.breaker.arkaniod.api;

import android.app.Activity;
import android.content.Intent;

public interface PlatformApi {
    AchievementsApi getAchievementsApi();

    Activity getActivity();

    LeaderboardsApi getLeaderboardsApi();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void signIn();

    void silentSignIn();
}
