/*
 * Holds the activity and the leaderboards and achievements objects, and reacts to sign-in outcomes
 * for them. onActivityResult passes only the SIGN_IN request code, on the UI thread, to the
 * subclass's onSignInResult. onSignInSuccess then resumes a deferred screen, and onSignInFailure
 * cancels the deferred screens.
 */
package brick.breaker.arkaniod.api;

import android.app.Activity;
import android.content.Intent;

import com.nortarix.global_module.Logger;

public abstract class AbstractPlatformApi implements PlatformApi {
    protected final Activity _activity;
    protected final LeaderboardsApi _leaderboardsApi;
    protected final AchievementsApi _achievementsApi;

    public AbstractPlatformApi(Activity activity, LeaderboardsApi leaderboardsApi, AchievementsApi achievementsApi) {
        super();
        _activity = activity;

        _leaderboardsApi = leaderboardsApi;
        _achievementsApi = achievementsApi;
    }

    @Override
    public AchievementsApi getAchievementsApi() {
        return _achievementsApi;
    }

    @Override
    public Activity getActivity() {
        return _activity;
    }

    @Override
    public LeaderboardsApi getLeaderboardsApi() {
        return _leaderboardsApi;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Logger.logmsg("GeneralAllMsg", "resultCode code [%d]", requestCode);
        // Other request codes, including the leaderboard and achievements UI codes, are ignored
        // here.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requestCode == PlatformRequestCode.SIGN_IN.getId()) {
                    Logger.logmsg("GeneralAllMsg", "platform api handling request code [%d]", requestCode);
                    onSignInResult(resultCode, data);
                }
            }
        });

    }

    /**
     * Clearing both pending flags keeps a later, unrelated sign-in from opening a screen the user
     * asked for before this failure.
     */
    protected void onSignInFailure(String error) {
        Logger.logmsg("GeneralAllMsg", "platform API failed. Reason is [%s]", error);
        _achievementsApi.resetPendingActions();
        _leaderboardsApi.resetPendingActions();

        Logger.logmsg("GeneralAllMsg", error);
    }

    protected void onSignInSuccess() {
        Logger.logmsg("GeneralAllMsg", "platform API onSignInSuccess");
        // Only one branch runs, and a pending achievements show wins over a pending leaderboard.
        // Stored achievement data is posted in the first and last branches but not when a
        // leaderboard is opened.
        if (_achievementsApi.getIsAchievementShowPending()) {
            _achievementsApi.processPendingActions();
        } else if (_leaderboardsApi.getIsLeaderboardShowPending()) {
            _leaderboardsApi.processPendingActions();
        } else {
            _achievementsApi.postPendingData();
        }
    }

    protected abstract void onSignInResult(int resultCode, Intent data);
}
