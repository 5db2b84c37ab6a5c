/*
 * Achievement calls forwarded by AbstractAchievementsApi when getClient returns a client.
 */
package brick.breaker.arkaniod.api;

public interface AchievementsClientApi {
    void increment(String id, int incrementValue);

    void showAchievements();

    void unlock(String id);
}
