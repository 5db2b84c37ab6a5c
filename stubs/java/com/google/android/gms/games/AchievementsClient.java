/*
 * Steps only add up in preferences, with no cap and no unlock, unlike Play Games, which unlocks an
 * achievement when it reaches its total.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Play Games' achievements of one account (see Games). */
public class AchievementsClient {
    private final SharedPreferences mStore;
    private final String mPlayer;

    AchievementsClient(SharedPreferences store, String player) {
        mStore = store;
        mPlayer = player;
    }

    public void increment(String id, int numSteps) {
        String key = mPlayer + "/steps/" + id;
        int steps = mStore.getInt(key, 0) + numSteps;
        mStore.edit().putInt(key, steps).apply();
        Log.i(Games.TAG, "increment " + id + " by " + numSteps + " for " + mPlayer + ": " + steps + " steps");
    }

    public void unlock(String id) {
        mStore.edit().putBoolean(mPlayer + "/unlocked/" + id, true).apply();
        Log.i(Games.TAG, "unlock " + id + " for " + mPlayer);
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }
}
