/*
 * Leaderboard operations the game calls; a leaderboard request can wait for sign-in behind a
 * pending flag.
 */
package brick.breaker.arkaniod.api;

public interface LeaderboardsApi {
    boolean getIsLeaderboardShowPending();

    void processPendingActions();

    void resetPendingActions();

    void showLeaderboards(String id);

    void submitScore(String id, long score);
}
