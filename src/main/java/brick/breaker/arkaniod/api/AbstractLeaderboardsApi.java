package brick.breaker.arkaniod.api;

import com.nortarix.crosspromotion.CrossPromotion;

/**
 * Leaderboard display waits for sign-in, keeping the requested id until reset.
 */
public abstract class AbstractLeaderboardsApi implements LeaderboardsApi {
    private boolean _isLeaderboardshowPending;
    private String _pendingLeaderboardsId;

    @Override
    public boolean getIsLeaderboardshowPending() {
        return _isLeaderboardshowPending;
    }

    @Override
    public void processPendingActions() {
        if (_isLeaderboardshowPending) {
            _isLeaderboardshowPending = false;
            showLeaderboards(_pendingLeaderboardsId, false);
        }
    }

    @Override
    public void resetPendingActions() {
        _isLeaderboardshowPending = false;
        _pendingLeaderboardsId = null;
    }

    @Override
    public void showLeaderboards(String id) {
        showLeaderboards(id, true);
    }

    /**
     * Without a client the score is dropped, not queued like achievements.
     */
    @Override
    public void submitScore(String id, long score) {
        LeaderboardsClientApi client = getClient();

        if (client != null) {
            client.submitScore(id, score);
        }
    }

    protected abstract LeaderboardsClientApi getClient();

    /**
     * forceAuth false is used after sign-in, so a still-missing client cannot retrigger sign-in.
     */
    private void showLeaderboards(String id, boolean forceAuth) {
        LeaderboardsClientApi client = getClient();

        if (client != null) {
            CrossPromotion.nativeOpened();
            client.showLeaderboards(id);
        } else if (forceAuth) {
            _isLeaderboardshowPending = true;
            _pendingLeaderboardsId = id;
            Platform.getApiInstance().signIn();
        }
    }
}
