/*
 * Adapts the Play Games achievements client to AchievementsClientApi. Unlock and increment calls
 * are passed on unchanged, and showAchievements opens the achievements screen once its intent is
 * ready.
 */
package brick.breaker.arkaniod.api.google;

import android.content.Intent;

import brick.breaker.arkaniod.api.AchievementsClientApi;
import brick.breaker.arkaniod.api.Platform;
import brick.breaker.arkaniod.api.PlatformRequestCode;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.tasks.Task;

public class GoogleAchievementsClientApi implements AchievementsClientApi {

    private final AchievementsClient _achievementsClient;

    public GoogleAchievementsClientApi(AchievementsClient client) {
        _achievementsClient = client;
    }

    @Override
    public void increment(String id, int numSteps) {
        _achievementsClient.increment(id, numSteps);
    }

    @Override
    public void showAchievements() {
        Task<Intent> task = _achievementsClient.getAchievementsIntent();

        // The intent arrives asynchronously and is launched only if the task succeeds. The
        // ACHIEVEMENTS_UI request code lets the activity result be told apart, and a failed task
        // shows nothing.
        task.addOnSuccessListener(
                i -> Platform.getApiInstance().getActivity().startActivityForResult(i, PlatformRequestCode.ACHIEVEMENTS_UI.getId())
        );
    }

    @Override
    public void unlock(String id) {
        _achievementsClient.unlock(id);
    }

}
