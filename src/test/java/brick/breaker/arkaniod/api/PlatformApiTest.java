/*
 * Robolectric tests of the platform API: what waits for sign-in, what is dropped while signed out,
 * and what is sent once signed in. Each test clears the Platform singleton, launches the game
 * screen and drives sign-in by answering the sign-in screen it starts. Effects are read from
 * started screens and from the messages logged under the PlayGames tag.
 */
package brick.breaker.arkaniod.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import brick.breaker.arkaniod.GameLaunch;
import brick.breaker.arkaniod.api.dummy.DummyPlatformApi;

@RunWith(RobolectricTestRunner.class)
public class PlatformApiTest {
    /**
     * The account name that every sign-in in these tests answers with.
     */
    private static final String ANN = "ann@example.com";
    private Field mInstance;
    private Activity mActivity;
    private PlatformApi mApi;

    @Before
    public void launch() throws Exception {
        mInstance = Platform.class.getDeclaredField("instance");
        mInstance.setAccessible(true);
        // Nulling the static instance by reflection keeps getApiInstance below from handing back
        // an API left by an earlier test.
        mInstance.set(null, null);
        mActivity = GameLaunch.start().get();
        mApi = Platform.getApiInstance();
    }

    /** Runs the 4 s sign-in delay; the last screen started for this request code, or null. */
    private Intent started(PlatformRequestCode code) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent found = null;
        // Drains every screen started for a result, so each call sees only screens started since
        // the last one, and keeps the last one whose request code matches.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(mActivity).getNextStartedActivityForResult()) != null; ) {
            if (i.requestCode == code.getId()) {
                found = i.intent;
            }
        }
        return found;
    }

    /** The sign-in screen answers with the account, or cancels when it is null. */
    private void answerSignIn(String email) {
        Intent screen = started(PlatformRequestCode.SIGN_IN);
        assertNotNull(screen);
        // A null email gives RESULT_CANCELED with no data; otherwise RESULT_OK with the account
        // name under KEY_ACCOUNT_NAME.
        shadowOf(mActivity).receiveResult(screen, email == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                email == null ? null : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email));
        // Runs what the result handling posted to the main thread before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One logged message per line in log order, so tests can check order with startsWith and
     * endsWith.
     */
    private static String playGames() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayGames")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void signInReplaysTheAchievementsScreenFirst() {
        mApi.getAchievementsApi().showAchievements();
        mApi.getLeaderboardsApi().showLeaderboards("board");
        answerSignIn(ANN);

        // Both shows waited for sign-in; only the achievements screen opens, while the leaderboard
        // stays pending.
        assertNotNull(started(PlatformRequestCode.ACHIEVEMENTS_UI));
        assertTrue(mApi.getLeaderboardsApi().getIsLeaderboardShowPending());
        assertTrue(playGames().contains("setViewForPopups "));
    }

    @Test
    public void cancelledSignInDropsWhatWaited() {
        mApi.getLeaderboardsApi().showLeaderboards("board");
        answerSignIn(null);

        // A cancelled sign-in clears the pending leaderboard and leaves no account.
        assertFalse(mApi.getLeaderboardsApi().getIsLeaderboardShowPending());
        assertNull(GoogleSignIn.getLastSignedInAccount(mActivity));
        assertNull(started(PlatformRequestCode.LEADERBOARD_UI));
    }

    @Test
    public void silentSignInKeepsAValidAccountAndRenewsAnExpiredOne() {
        answerSignIn(ANN);
        mApi.silentSignIn();
        assertNull(started(PlatformRequestCode.SIGN_IN));
        // Counted after the first silent sign-in; advancing the clock an hour makes the next one
        // add exactly one GoogleSignIn log entry and leave an account that is not expired, with no
        // sign-in screen.
        int signIns = ShadowLog.getLogsForTag("GoogleSignIn").size();

        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        mApi.silentSignIn();

        assertNull(started(PlatformRequestCode.SIGN_IN));
        assertEquals(signIns + 1, ShadowLog.getLogsForTag("GoogleSignIn").size());
        assertFalse(GoogleSignIn.getLastSignedInAccount(mActivity).isExpired());
    }

    @Test
    public void achievementsWaitForSignInThenGoAtOnce() {
        AchievementsApi achievements = mApi.getAchievementsApi();
        achievements.unlock("first");
        achievements.increment("steps", 3);
        achievements.increment("steps", 2);
        // Signed out, nothing reaches PlayGames: the unlock and both increments wait.
        assertEquals("", playGames());

        answerSignIn(ANN);
        achievements.increment("steps", 1);
        achievements.showAchievements();

        // The two waiting increments go as one step of 5 after the unlock; the one made signed in
        // goes at once, bringing the total to 6.
        assertTrue(playGames().startsWith("unlock first for " + ANN + "\nincrement steps by 5 for " + ANN + ": 5 steps\n"));
        assertTrue(playGames().endsWith("increment steps by 1 for " + ANN + ": 6 steps\n"));
        assertNotNull(started(PlatformRequestCode.ACHIEVEMENTS_UI));
    }

    @Test
    public void leaderboardsDropScoresSignedOutAndShowTheAskedBoard() {
        LeaderboardsApi leaderboards = mApi.getLeaderboardsApi();
        leaderboards.submitScore("board", 50);
        leaderboards.showLeaderboards("board");
        answerSignIn(ANN);
        leaderboards.submitScore("board", 70);

        Intent screen = started(PlatformRequestCode.LEADERBOARD_UI);
        assertEquals("board", screen.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        // The score of 50 sent signed out is dropped, not queued; the 70 sent signed in goes.
        assertFalse(playGames().contains("board 50"));
        assertTrue(playGames().contains("submitScore board 70 for " + ANN));
    }

    @Test
    public void dummyPlatformQueuesAndDefersEverything() throws Exception {
        // Drains the screens the launch started, so the assertNull below sees only what the dummy
        // starts.
        started(PlatformRequestCode.SIGN_IN);
        PlatformApi dummy = new DummyPlatformApi(mActivity);
        mInstance.set(null, dummy);
        dummy.getAchievementsApi().unlock("first");
        dummy.getAchievementsApi().increment("steps", 2);
        dummy.getAchievementsApi().showAchievements();
        dummy.getLeaderboardsApi().showLeaderboards("board");
        dummy.getLeaderboardsApi().submitScore("board", 10);
        dummy.silentSignIn();
        dummy.onActivityResult(PlatformRequestCode.SIGN_IN.getId(), Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ANN));

        assertNull(started(PlatformRequestCode.SIGN_IN));
        assertEquals("", playGames());
        assertTrue(dummy.getAchievementsApi().getIsAchievementShowPending());
        assertTrue(dummy.getLeaderboardsApi().getIsLeaderboardShowPending());
        SharedPreferences queue = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Queued unlocks are kept as a string set under pubAch and queued increments under the
        // achievement's own id, 2 for steps.
        assertEquals(Collections.singleton("first"), queue.getStringSet("pubAch", null));
        assertEquals(2, queue.getInt("steps", 0));
    }

    @Test
    public void postedIncrementsAreNotPostedAgain() {
        mApi.getAchievementsApi().increment("steps", 3);
        answerSignIn(ANN);
        GoogleSignIn.getClient(mActivity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        mApi.getAchievementsApi().increment("steps", 2);
        mApi.signIn();
        answerSignIn(ANN);

        // 3 goes at the first sign-in; after the sign-out only the queued 2 goes at the next, so
        // the total reads 5 rather than 8.
        assertTrue(playGames().contains("increment steps by 2 for " + ANN + ": 5 steps"));
    }
}
