/*
 * Opens a leaderboard through the client from getClient. With no client, it remembers the
 * requested id, sets a pending flag and starts sign-in so processPendingActions can open it
 * afterwards. Scores are passed on only when a client exists; with none they are dropped, not
 * stored.
 */
package brick.breaker.arkaniod.api;

import com.nortarix.crosspromotion.CrossPromotion;

public abstract class AbstractLeaderboardsApi implements LeaderboardsApi {
    private boolean _isLeaderboardShowPending;
    private String _pendingLeaderboardsId;

    @Override
    public boolean getIsLeaderboardShowPending() {
        return _isLeaderboardShowPending;
    }

    @Override
    public void processPendingActions() {
        if (_isLeaderboardShowPending) {
            _isLeaderboardShowPending = false;
            // The flag is cleared first and forceAuth is false, so a client that is still missing
            // does not start sign-in again.
            showLeaderboards(_pendingLeaderboardsId, false);
        }
    }

    @Override
    public void resetPendingActions() {
        _isLeaderboardShowPending = false;
        _pendingLeaderboardsId = null;
    }

    @Override
    public void showLeaderboards(String id) {
        showLeaderboards(id, true);
    }

    @Override
    public void submitScore(String id, long score) {
        LeaderboardsClientApi client = getClient();

        if (client != null) {
            client.submitScore(id, score);
        }
    }

    protected abstract LeaderboardsClientApi getClient();

    private void showLeaderboards(String id, boolean forceAuth) {
        LeaderboardsClientApi client = getClient();

        if (client != null) {
            CrossPromotion.nativeOpened();
            client.showLeaderboards(id);
        } else if (forceAuth) {
            _isLeaderboardShowPending = true;
            _pendingLeaderboardsId = id;
            Platform.getApiInstance().signIn();
        }
    }
}
