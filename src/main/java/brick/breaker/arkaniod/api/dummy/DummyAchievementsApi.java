/*
 * Has no client, so unlocks and increments are always stored in preferences, and each request to
 * show achievements asks for sign-in.
 */
package brick.breaker.arkaniod.api.dummy;

import brick.breaker.arkaniod.api.AbstractAchievementsApi;
import brick.breaker.arkaniod.api.AchievementsClientApi;

public class DummyAchievementsApi extends AbstractAchievementsApi {

    @Override
    protected AchievementsClientApi getClient() {
        return null;
    }

}
