package com.google.android.gms.games;

import android.util.Log;
import android.view.View;

/** Stand-in for Play Games' client of one account (see Games): the view that its pop-ups attach to. */
public class GamesClient {
    private final String mPlayer;

    GamesClient(String player) {
        mPlayer = player;
    }

    public void setViewForPopups(View view) {
        Log.i(Games.TAG, "setViewForPopups " + view + " for " + mPlayer);
    }
}
