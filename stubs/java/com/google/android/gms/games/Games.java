package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Play Games (a game service, not rebuilt here): each account's achievements and best
 * scores are kept in the app's preferences, and what the service receives is logged under "PlayGames".
 */
public final class Games {
    static final String TAG = "PlayGames";

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(store(context), account.getEmail());
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(store(context), account.getEmail());
    }

    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
        return new GamesClient(account.getEmail());
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }
}
