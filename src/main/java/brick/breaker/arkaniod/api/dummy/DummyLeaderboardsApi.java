/*
 * Has no client, so submitted scores are dropped, and each leaderboard request records its id and
 * asks for sign-in.
 */
package brick.breaker.arkaniod.api.dummy;

import brick.breaker.arkaniod.api.AbstractLeaderboardsApi;
import brick.breaker.arkaniod.api.LeaderboardsClientApi;

public class DummyLeaderboardsApi extends AbstractLeaderboardsApi {

    @Override
    protected LeaderboardsClientApi getClient() {
        return null;
    }

}
