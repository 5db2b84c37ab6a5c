/*
 * Leaderboard calls forwarded by AbstractLeaderboardsApi when getClient returns a client.
 */
package brick.breaker.arkaniod.api;

public interface LeaderboardsClientApi {
    void showLeaderboards(String id);

    void submitScore(String id, long score);
}
