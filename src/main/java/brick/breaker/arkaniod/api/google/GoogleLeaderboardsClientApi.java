/*
 * Adapts the Play Games leaderboards client to LeaderboardsClientApi. Scores are passed on as
 * given, and showLeaderboards opens the screen for one leaderboard id.
 */
package brick.breaker.arkaniod.api.google;

import android.content.Intent;

import brick.breaker.arkaniod.api.LeaderboardsClientApi;
import brick.breaker.arkaniod.api.Platform;
import brick.breaker.arkaniod.api.PlatformRequestCode;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.Task;

public class GoogleLeaderboardsClientApi implements LeaderboardsClientApi {

    private final LeaderboardsClient _leaderboardsClient;

    public GoogleLeaderboardsClientApi(LeaderboardsClient client) {
        _leaderboardsClient = client;
    }

    @Override
    public void showLeaderboards(String id) {
        Task<Intent> task = _leaderboardsClient.getLeaderboardIntent(id);

        // Launched only when the intent task succeeds. It is tagged with LEADERBOARD_UI so the
        // activity result can be matched, and a failed task shows nothing.
        task.addOnSuccessListener(
                i -> Platform.getApiInstance().getActivity().startActivityForResult(i, PlatformRequestCode.LEADERBOARD_UI.getId())
        );
    }

    @Override
    public void submitScore(String id, long score) {
        _leaderboardsClient.submitScore(id, score);
    }

}
