/*
 * Routes achievement unlocks and increments to the client from getClient, and when it returns null
 * keeps them in default shared preferences for postPendingData to replay later. A show request
 * without a client sets a pending flag and starts sign-in. processPendingActions, run after
 * sign-in, flushes the stored data and then opens the achievements screen without forcing sign-in
 * again.
 */
package brick.breaker.arkaniod.api;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nortarix.crosspromotion.CrossPromotion;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractAchievementsApi implements AchievementsApi {
    /**
     * Set by a show request that found no client, and cleared before the deferred show runs, so
     * each request leads to at most one deferred show.
     */
    private boolean _isAchievementShowPending;

    @Override
    public boolean getIsAchievementShowPending() {
        return _isAchievementShowPending;
    }

    @Override
    public void increment(String id, int increment) {
        AchievementsClientApi client = getClient();

        if (client != null) {
            client.increment(id, increment);
        } else {

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(Platform.getApiInstance().getActivity());
            // copy, since the set returned by SharedPreferences must not be modified
            Set<String> incrementData = new HashSet<String>(sharedPref.getStringSet("pubAchInc", new HashSet<String>()));
            incrementData.add(id);

            // Stored increments add up: increment("a", 2) then increment("a", 3) with no client
            // leaves 5 under key "a", with "a" listed in "pubAchInc".
            int previousValue = sharedPref.getInt(id, 0);

            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putStringSet("pubAchInc", incrementData);
            editor.putInt(id, previousValue + increment);
            editor.commit();

        }
    }

    @Override
    public void postPendingData() {
        AchievementsClientApi client = getClient();

        // Calls the client for every stored entry, so it needs a non-null client whenever either
        // stored set is non-empty; with both sets empty it only writes empty sets back.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(Platform.getApiInstance().getActivity());
        Set<String> pendingAchievementsUnlock = sharedPref.getStringSet("pubAch", new HashSet<String>());

        for (String achi : pendingAchievementsUnlock)
            client.unlock(achi);

        Set<String> pendingAchievementsIncrement = sharedPref.getStringSet("pubAchInc", new HashSet<String>());
        for (String incr : pendingAchievementsIncrement)
            client.increment(incr, sharedPref.getInt(incr, 0));

        SharedPreferences.Editor editor = sharedPref.edit();
        // The per-id totals are deleted along with the sets, so later offline increments start
        // again from zero.
        for (String incr : pendingAchievementsIncrement)
            editor.remove(incr);
        editor.putStringSet("pubAch", new HashSet<String>());
        editor.putStringSet("pubAchInc", new HashSet<String>());
        editor.commit();
    }

    @Override
    public void processPendingActions() {
        // Stored unlocks and increments are posted before the achievements screen opens.
        postPendingData();
        showPendingAchievementsIntent();
    }

    private void showPendingAchievementsIntent() {
        if (_isAchievementShowPending) {
            _isAchievementShowPending = false;
            showAchievements(false);
        }
    }


    @Override
    public void resetPendingActions() {
        _isAchievementShowPending = false;
    }

    @Override
    public void showAchievements() {
        showAchievements(true);
    }

    @Override
    public void unlock(String id) {
        AchievementsClientApi client = getClient();

        if (client != null) {
            client.unlock(id);
        } else {

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(Platform.getApiInstance().getActivity());
            // copy, since the set returned by SharedPreferences must not be modified
            Set<String> unlockData = new HashSet<String>(sharedPref.getStringSet("pubAch", new HashSet<String>()));
            unlockData.add(id);

            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putStringSet("pubAch", unlockData).commit();
        }

    }

    protected abstract AchievementsClientApi getClient();

    private void showAchievements(boolean forceAuth) {
        AchievementsClientApi client = getClient();

        // forceAuth is false on the deferred path, so a show that still finds no client after
        // sign-in is dropped instead of starting sign-in again.
        if (client != null) {
            CrossPromotion.nativeOpened();
            client.showAchievements();
        } else if (forceAuth) {
            _isAchievementShowPending = true;
            Platform.getApiInstance().signIn();
        }
    }
}
