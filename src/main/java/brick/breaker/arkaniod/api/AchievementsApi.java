/*
 * Achievement operations the game calls; unlocks, increments and the achievements screen can wait
 * for sign-in.
 */
package brick.breaker.arkaniod.api;

public interface AchievementsApi {
    boolean getIsAchievementShowPending();

    void increment(String id, int incrementValue);

    void postPendingData();

    void processPendingActions();

    void resetPendingActions();

    void showAchievements();

    void unlock(String id);
}
