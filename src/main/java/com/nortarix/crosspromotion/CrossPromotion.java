package com.nortarix.crosspromotion;

import android.app.Activity;
import android.util.Log;

/**
 * Cross-promotion of the studio's other games. isCPOpened is true while a promotional ad covers
 * the game; the game tells it with nativeOpened() whenever it opens a screen of its own (an ad,
 * a page, a game-services screen). It logs under its own switch.
 */
public class CrossPromotion {

    private static final String TAG = "CrossPromotion";

    public static boolean isCPOpened = false;

    private static CrossPromotion sInstance;

    private final Activity mActivity;
    private boolean mIsJavaLoggingEnabled = false;

    private CrossPromotion(Activity activity) {
        mActivity = activity;
    }

    public static void initCrossPromotion(Activity activity) {
        sInstance = new CrossPromotion(activity);
    }

    public static CrossPromotion getInstance() {
        return sInstance;
    }

    public void setJavaLoggingEnabled() {
        mIsJavaLoggingEnabled = true;
    }

    public static void nativeOpened() {
        if (sInstance != null && sInstance.mIsJavaLoggingEnabled) {
            Log.i(TAG, "Native screen opened over " + sInstance.mActivity.getClass().getSimpleName());
        }
    }
}
