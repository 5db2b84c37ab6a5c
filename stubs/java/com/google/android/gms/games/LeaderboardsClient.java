/*
 * The best score is always the larger one here, unlike Play Games, where a board may rank smaller
 * scores as better.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Play Games' leaderboards of one account (see Games): keeps its best score per board. */
public class LeaderboardsClient {
    private final SharedPreferences mStore;
    private final String mPlayer;

    LeaderboardsClient(SharedPreferences store, String player) {
        mStore = store;
        mPlayer = player;
    }

    public void submitScore(String id, long score) {
        String key = mPlayer + "/best/" + id;
        long best = Math.max(score, mStore.getLong(key, Long.MIN_VALUE));
        mStore.edit().putLong(key, best).apply();
        Log.i(Games.TAG, "submitScore " + id + " " + score + " for " + mPlayer + ": best " + best);
    }

    public Task<Intent> getLeaderboardIntent(String id) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", id));
    }
}
