package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for the cocos2d-x engine's helper: it holds the game's activity. */
public class Cocos2dxHelper {
    private static Activity sActivity;

    static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }
}
